package app.parcel;

import M1.b_2;
import M1.d;

import Q1.g;
import Q1.j_2;
import Q1.s_2;

import score.ScoreRecord;

import app.drive.parcel.DriveFileRequest;
import app.setid.AppSetIdParcelable;

import service.broker.AccountRequest;
import service.broker.ConnectionConfig;
import service.broker.ConnectionRequest;
import service.broker.ServiceList;
import service.broker.ServiceResponse;

import player.ActionClickListener;
import player.ServiceInfo;
import player.TimeRange;
import player.TimeWindow;

import profile.AuthInfo;

import envelope.BundleEnvelope;

import holder.IntHolder;

import m3.u0_2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.internal.play_billing.n0_2;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }


    private Object readPlayerEntity(Parcel parcel) {
        // the empty block only synchronizes on the shared lock before the check below
        synchronized (DowngradeableSafeParcel.s) {}
        DowngradeableSafeParcel.s();
        String str = null;
        String str2 = null;
        Uri uri = null;
        Uri uri2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        AuthInfo authInfo = null;
        TimeWindow timeWindow = null;
        String str6 = null;
        String str7 = null;
        Uri uri3 = null;
        String str8 = null;
        Uri uri4 = null;
        String str9 = null;
        ServiceInfo serviceInfo = null;
        ActionClickListener actionClickListener = null;
        String str10 = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        long j = -1;
        long j2 = 0;
        long j3 = 0;
        int end = n0_2.D(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    str = n0_2.j(parcel, header);
                    break;
                case 2:
                    str2 = n0_2.j(parcel, header);
                    break;
                case 3:
                    uri = (Uri)n0_2.i(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    uri2 = (Uri)n0_2.i(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    j2 = n0_2.z(parcel, header);
                    break;
                case 6:
                    i = n0_2.y(parcel, header);
                    break;
                case 7:
                    j3 = n0_2.z(parcel, header);
                    break;
                case '\b':
                    str3 = n0_2.j(parcel, header);
                    break;
                case '\t':
                    str4 = n0_2.j(parcel, header);
                    break;
                case '\u000e':
                    str5 = n0_2.j(parcel, header);
                    break;
                case '\u000f':
                    authInfo = (AuthInfo)n0_2.i(parcel, header, AuthInfo.CREATOR);
                    break;
                case '\u0010':
                    timeWindow = (TimeWindow)n0_2.i(parcel, header, TimeWindow.CREATOR);
                    break;
                case '\u0012':
                    z = n0_2.w(parcel, header);
                    break;
                case '\u0013':
                    z2 = n0_2.w(parcel, header);
                    break;
                case '\u0014':
                    str6 = n0_2.j(parcel, header);
                    break;
                case '\u0015':
                    str7 = n0_2.j(parcel, header);
                    break;
                case '\u0016':
                    uri3 = (Uri)n0_2.i(parcel, header, Uri.CREATOR);
                    break;
                case '\u0017':
                    str8 = n0_2.j(parcel, header);
                    break;
                case '\u0018':
                    uri4 = (Uri)n0_2.i(parcel, header, Uri.CREATOR);
                    break;
                case '\u0019':
                    str9 = n0_2.j(parcel, header);
                    break;
                case '\u001d':
                    j = n0_2.z(parcel, header);
                    break;
                case '!':
                    serviceInfo = (ServiceInfo)n0_2.i(parcel, header, ServiceInfo.CREATOR);
                    break;
                case '#':
                    actionClickListener = (ActionClickListener)n0_2.i(parcel, header, ActionClickListener.CREATOR);
                    break;
                case '$':
                    z3 = n0_2.w(parcel, header);
                    break;
                case '%':
                    str10 = n0_2.j(parcel, header);
                    break;
                default:
                    n0_2.B(parcel, header);
                    break;
            }
        }
        n0_2.q(parcel, end);
        return new PlayerEntity(str, str2, uri, uri2, j2, i, j3, str3, str4, str5, authInfo, timeWindow, z, z2, str6, str7, uri3, str8, uri4, str9, j, serviceInfo, actionClickListener, z3, str10);
    }

    public static void writeGetServiceRequest(g getServiceRequest, Parcel parcel, int i) {
        int start = u0_2.B(parcel, 20293);
        int i2 = getServiceRequest.s;
        u0_2.A(parcel, 1, 4);
        parcel.writeInt(i2);
        int i3 = getServiceRequest.t;
        u0_2.A(parcel, 2, 4);
        parcel.writeInt(i3);
        int i4 = getServiceRequest.u;
        u0_2.A(parcel, 3, 4);
        parcel.writeInt(i4);
        u0_2.v(parcel, 4, getServiceRequest.v);
        u0_2.s(parcel, 5, getServiceRequest.w);
        u0_2.y(parcel, 6, getServiceRequest.x, i);
        u0_2.q(parcel, 7, getServiceRequest.y);
        u0_2.u(parcel, 8, getServiceRequest.z, i);
        u0_2.y(parcel, 10, getServiceRequest.A, i);
        u0_2.y(parcel, 11, getServiceRequest.B, i);
        boolean z = getServiceRequest.C;
        u0_2.A(parcel, 12, 4);
        parcel.writeInt(z ? 1 : 0);
        int i5 = getServiceRequest.D;
        u0_2.A(parcel, 13, 4);
        parcel.writeInt(i5);
        boolean z2 = getServiceRequest.E;
        u0_2.A(parcel, 14, 4);
        parcel.writeInt(z2 ? 1 : 0);
        u0_2.v(parcel, 15, getServiceRequest.F);
        u0_2.C(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                IntegerHolder integerHolder = new IntegerHolder(parcel);
                integerHolder.value = (Integer) parcel.readValue(IntegerHolder.class.getClassLoader());
                return integerHolder;
            case 1:
                return new ParcelImpl(parcel);
            case 2:
                String str = null;
                int end = n0_2.D(parcel);
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        str = n0_2.j(parcel, header);
                    } else if (c != 2) {
                        n0_2.B(parcel, header);
                    } else {
                        i = n0_2.y(parcel, header);
                    }
                }
                n0_2.q(parcel, end);
                return new AppSetIdParcelable(i, str);
            case 3:
                Bundle bundle = null;
                int end2 = n0_2.D(parcel);
                int i2 = 0;
                int i3 = 0;
                while (parcel.dataPosition() < end2) {
                    int header2 = parcel.readInt();
                    char c2 = (char) header2;
                    if (c2 == 1) {
                        i2 = n0_2.y(parcel, header2);
                    } else if (c2 == 2) {
                        i3 = n0_2.y(parcel, header2);
                    } else if (c2 != 3) {
                        n0_2.B(parcel, header2);
                    } else {
                        bundle = n0_2.f(parcel, header2);
                    }
                }
                n0_2.q(parcel, end2);
                return new BundleEnvelope(i2, i3, bundle);
            case 4:
                GoogleSignInOptions googleSignInOptions = null;
                String str2 = null;
                int end3 = n0_2.D(parcel);
                while (parcel.dataPosition() < end3) {
                    int header3 = parcel.readInt();
                    char c3 = (char) header3;
                    if (c3 == 2) {
                        str2 = n0_2.j(parcel, header3);
                    } else if (c3 == 5) {
                        googleSignInOptions = (GoogleSignInOptions)n0_2.i(parcel, header3, GoogleSignInOptions.CREATOR);
                    } else {
                        n0_2.B(parcel, header3);
                    }
                }
                n0_2.q(parcel, end3);
                return new SignInConfiguration(str2, googleSignInOptions);
            case 5:
                PendingIntent pendingIntent = null;
                String str3 = null;
                Integer num = null;
                int end4 = n0_2.D(parcel);
                int i4 = 0;
                int i5 = 0;
                while (parcel.dataPosition() < end4) {
                    int header4 = parcel.readInt();
                    char c4 = (char) header4;
                    if (c4 == 1) {
                        i4 = n0_2.y(parcel, header4);
                    } else if (c4 == 2) {
                        i5 = n0_2.y(parcel, header4);
                    } else if (c4 == 3) {
                        pendingIntent = (PendingIntent)n0_2.i(parcel, header4, PendingIntent.CREATOR);
                    } else if (c4 == 4) {
                        str3 = n0_2.j(parcel, header4);
                    } else if (c4 != 5) {
                        n0_2.B(parcel, header4);
                    } else {
                        int size = n0_2.A(parcel, header4);
                        if (size == 0) {
                            num = null;
                        } else {
                            n0_2.K(parcel, size, 4);
                            num = Integer.valueOf(parcel.readInt());
                        }
                    }
                }
                n0_2.q(parcel, end4);
                return new b_2(i4, i5, pendingIntent, str3, num);
            case 6:
                String str4 = null;
                int end5 = n0_2.D(parcel);
                int i6 = 0;
                boolean z = false;
                long j = -1;
                while (parcel.dataPosition() < end5) {
                    int header5 = parcel.readInt();
                    char c5 = (char) header5;
                    if (c5 == 1) {
                        str4 = n0_2.j(parcel, header5);
                    } else if (c5 == 2) {
                        i6 = n0_2.y(parcel, header5);
                    } else if (c5 == 3) {
                        j = n0_2.z(parcel, header5);
                    } else if (c5 != 4) {
                        n0_2.B(parcel, header5);
                    } else {
                        z = n0_2.w(parcel, header5);
                    }
                }
                n0_2.q(parcel, end5);
                return new d(str4, i6, j, z);
            case 7:
                String str5 = null;
                int end6 = n0_2.D(parcel);
                boolean z2 = false;
                long j2 = -1;
                int i7 = 0;
                int i8 = 0;
                while (parcel.dataPosition() < end6) {
                    int header6 = parcel.readInt();
                    char c6 = (char) header6;
                    if (c6 == 1) {
                        z2 = n0_2.w(parcel, header6);
                    } else if (c6 == 2) {
                        str5 = n0_2.j(parcel, header6);
                    } else if (c6 == 3) {
                        i7 = n0_2.y(parcel, header6);
                    } else if (c6 == 4) {
                        i8 = n0_2.y(parcel, header6);
                    } else if (c6 != 5) {
                        n0_2.B(parcel, header6);
                    } else {
                        j2 = n0_2.z(parcel, header6);
                    }
                }
                n0_2.q(parcel, end6);
                return new ScoreRecord(z2, str5, i7, i8, j2);
            case 8:
                String str6 = null;
                int end7 = n0_2.D(parcel);
                int i9 = 0;
                while (parcel.dataPosition() < end7) {
                    int header7 = parcel.readInt();
                    char c7 = (char) header7;
                    if (c7 == 1) {
                        i9 = n0_2.y(parcel, header7);
                    } else if (c7 != 2) {
                        n0_2.B(parcel, header7);
                    } else {
                        str6 = n0_2.j(parcel, header7);
                    }
                }
                n0_2.q(parcel, end7);
                return new Scope(i9, str6);
            case 9:
                int end8 = n0_2.D(parcel);
                String str7 = null;
                int i10 = 0;
                b_2 connectionResult = null;
                PendingIntent pendingIntent2 = null;
                while (parcel.dataPosition() < end8) {
                    int header8 = parcel.readInt();
                    char c8 = (char) header8;
                    if (c8 == 1) {
                        i10 = n0_2.y(parcel, header8);
                    } else if (c8 == 2) {
                        str7 = n0_2.j(parcel, header8);
                    } else if (c8 == 3) {
                        pendingIntent2 = (PendingIntent)n0_2.i(parcel, header8, PendingIntent.CREATOR);
                    } else if (c8 != 4) {
                        n0_2.B(parcel, header8);
                    } else {
                        connectionResult = (b_2)n0_2.i(parcel, header8, b_2.CREATOR);
                    }
                }
                n0_2.q(parcel, end8);
                return new Status(i10, str7, pendingIntent2, connectionResult);
            case 10:
                CursorWindow[] cursorWindowArr = null;
                int end9 = n0_2.D(parcel);
                int i11 = 0;
                int i12 = 0;
                Bundle bundle2 = null;
                String[] strArr = null;
                while (parcel.dataPosition() < end9) {
                    int header9 = parcel.readInt();
                    char c9 = (char) header9;
                    if (c9 == 1) {
                        strArr = n0_2.k(parcel, header9);
                    } else if (c9 == 2) {
                        cursorWindowArr = (CursorWindow[])n0_2.m(parcel, header9, CursorWindow.CREATOR);
                    } else if (c9 == 3) {
                        i12 = n0_2.y(parcel, header9);
                    } else if (c9 == 4) {
                        bundle2 = n0_2.f(parcel, header9);
                    } else if (c9 != 1000) {
                        n0_2.B(parcel, header9);
                    } else {
                        i11 = n0_2.y(parcel, header9);
                    }
                }
                n0_2.q(parcel, end9);
                DataHolder dataHolder = new DataHolder(i11, strArr, cursorWindowArr, i12, bundle2);
                CursorWindow[] cursorWindowArr2 = dataHolder.v;
                int i13 = 0;
                int i14 = 0;
                dataHolder.u = new Bundle();
                int i15 = 0;
                while (true) {
                    String[] strArr2 = dataHolder.t;
                    if (i15 >= strArr2.length) {
                        break;
                    }
                    dataHolder.u.putInt(strArr2[i15], i15);
                    i15++;
                }
                dataHolder.y = new int[cursorWindowArr2.length];
                while (i13 < cursorWindowArr2.length) {
                    dataHolder.y[i13] = i14;
                    i14 += cursorWindowArr2[i13].getNumRows() - (i14 - cursorWindowArr2[i13].getStartPosition());
                    i13++;
                }
                dataHolder.z = i14;
                return dataHolder;
            case 11:
                ArrayList list = null;
                int end10 = n0_2.D(parcel);
                int i16 = 0;
                while (parcel.dataPosition() < end10) {
                    int header10 = parcel.readInt();
                    char c10 = (char) header10;
                    if (c10 == 1) {
                        i16 = n0_2.y(parcel, header10);
                    } else if (c10 != 2) {
                        n0_2.B(parcel, header10);
                    } else {
                        list = n0_2.n(parcel, header10, j_2.CREATOR);
                    }
                }
                n0_2.q(parcel, end10);
                return new ServiceList(i16, list);
            case 12:
                int end11 = n0_2.D(parcel);
                int i17 = -1;
                int i18 = 0;
                int i19 = 0;
                int i20 = 0;
                int i21 = 0;
                long j3 = 0;
                long j4 = 0;
                String str8 = null;
                String str9 = null;
                while (parcel.dataPosition() < end11) {
                    int header11 = parcel.readInt();
                    switch ((char) header11) {
                        case 1:
                            i18 = n0_2.y(parcel, header11);
                            break;
                        case 2:
                            i19 = n0_2.y(parcel, header11);
                            break;
                        case 3:
                            i20 = n0_2.y(parcel, header11);
                            break;
                        case 4:
                            j3 = n0_2.z(parcel, header11);
                            break;
                        case 5:
                            j4 = n0_2.z(parcel, header11);
                            break;
                        case 6:
                            str8 = n0_2.j(parcel, header11);
                            break;
                        case 7:
                            str9 = n0_2.j(parcel, header11);
                            break;
                        case '\b':
                            i21 = n0_2.y(parcel, header11);
                            break;
                        case '\t':
                            i17 = n0_2.y(parcel, header11);
                            break;
                        default:
                            n0_2.B(parcel, header11);
                            break;
                    }
                }
                n0_2.q(parcel, end11);
                return new j_2(i18, i19, i20, j3, j4, str8, str9, i21, i17);
            case 13:
                Account account = null;
                int end12 = n0_2.D(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                int i22 = 0;
                int i23 = 0;
                while (parcel.dataPosition() < end12) {
                    int header12 = parcel.readInt();
                    char c11 = (char) header12;
                    if (c11 == 1) {
                        i22 = n0_2.y(parcel, header12);
                    } else if (c11 == 2) {
                        account = (Account)n0_2.i(parcel, header12, Account.CREATOR);
                    } else if (c11 == 3) {
                        i23 = n0_2.y(parcel, header12);
                    } else if (c11 != 4) {
                        n0_2.B(parcel, header12);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount)n0_2.i(parcel, header12, GoogleSignInAccount.CREATOR);
                    }
                }
                n0_2.q(parcel, end12);
                return new s_2(i22, account, i23, googleSignInAccount);
            case 14:
                int end13 = n0_2.D(parcel);
                boolean z3 = false;
                boolean z4 = false;
                b_2 connectionResult2 = null;
                int i24 = 0;
                IBinder iBinder = null;
                while (parcel.dataPosition() < end13) {
                    int header13 = parcel.readInt();
                    char c12 = (char) header13;
                    if (c12 == 1) {
                        i24 = n0_2.y(parcel, header13);
                    } else if (c12 == 2) {
                        iBinder = n0_2.x(parcel, header13);
                    } else if (c12 == 3) {
                        connectionResult2 = (b_2)n0_2.i(parcel, header13, b_2.CREATOR);
                    } else if (c12 == 4) {
                        z3 = n0_2.w(parcel, header13);
                    } else if (c12 != 5) {
                        n0_2.B(parcel, header13);
                    } else {
                        z4 = n0_2.w(parcel, header13);
                    }
                }
                n0_2.q(parcel, end13);
                return new AccountRequest(i24, iBinder, connectionResult2, z3, z4);
            case 15:
                int end14 = n0_2.D(parcel);
                boolean z5 = false;
                boolean z6 = false;
                int i25 = 0;
                int i26 = 0;
                int i27 = 0;
                while (parcel.dataPosition() < end14) {
                    int header14 = parcel.readInt();
                    char c13 = (char) header14;
                    if (c13 == 1) {
                        i25 = n0_2.y(parcel, header14);
                    } else if (c13 == 2) {
                        z5 = n0_2.w(parcel, header14);
                    } else if (c13 == 3) {
                        z6 = n0_2.w(parcel, header14);
                    } else if (c13 == 4) {
                        i26 = n0_2.y(parcel, header14);
                    } else if (c13 != 5) {
                        n0_2.B(parcel, header14);
                    } else {
                        i27 = n0_2.y(parcel, header14);
                    }
                }
                n0_2.q(parcel, end14);
                return new ConnectionConfig(i25, i26, i27, z5, z6);
            case 16:
                return new BinderWrapper(parcel);
            case 17:
                d[] featureArr = null;
                int end15 = n0_2.D(parcel);
                int i28 = 0;
                Bundle bundle3 = null;
                ConnectionRequest connectionRequest = null;
                while (parcel.dataPosition() < end15) {
                    int header15 = parcel.readInt();
                    char c14 = (char) header15;
                    if (c14 == 1) {
                        bundle3 = n0_2.f(parcel, header15);
                    } else if (c14 == 2) {
                        featureArr = (d[])n0_2.m(parcel, header15, d.CREATOR);
                    } else if (c14 == 3) {
                        i28 = n0_2.y(parcel, header15);
                    } else if (c14 != 4) {
                        n0_2.B(parcel, header15);
                    } else {
                        connectionRequest = (ConnectionRequest)n0_2.i(parcel, header15, ConnectionRequest.CREATOR);
                    }
                }
                n0_2.q(parcel, end15);
                ServiceResponse serviceResponse = new ServiceResponse();
                serviceResponse.bundle = bundle3;
                serviceResponse.features = featureArr;
                serviceResponse.value = i28;
                serviceResponse.connectionRequest = connectionRequest;
                return serviceResponse;
            case 18:
                ConnectionConfig connectionConfig = null;
                int end16 = n0_2.D(parcel);
                boolean z7 = false;
                boolean z8 = false;
                int[] iArr = null;
                int i29 = 0;
                int[] iArr2 = null;
                while (parcel.dataPosition() < end16) {
                    int header16 = parcel.readInt();
                    char c15 = (char) header16;
                    if (c15 == 1) {
                        connectionConfig = (ConnectionConfig)n0_2.i(parcel, header16, ConnectionConfig.CREATOR);
                    } else if (c15 == 2) {
                        z7 = n0_2.w(parcel, header16);
                    } else if (c15 == 3) {
                        z8 = n0_2.w(parcel, header16);
                    } else if (c15 == 4) {
                        int size2 = n0_2.A(parcel, header16);
                        int dataPosition = parcel.dataPosition();
                        if (size2 == 0) {
                            iArr = null;
                        } else {
                            iArr = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size2);
                        }
                    } else if (c15 == 5) {
                        i29 = n0_2.y(parcel, header16);
                    } else if (c15 != 6) {
                        n0_2.B(parcel, header16);
                    } else {
                        int size3 = n0_2.A(parcel, header16);
                        int dataPosition2 = parcel.dataPosition();
                        if (size3 == 0) {
                            iArr2 = null;
                        } else {
                            iArr2 = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition2 + size3);
                        }
                    }
                }
                n0_2.q(parcel, end16);
                return new ConnectionRequest(connectionConfig, z7, z8, iArr, i29, iArr2);
            case 19:
                Scope[] scopeArr = g.G;
                d[] featureArr3 = g.H;
                d[] featureArr4 = featureArr3;
                String str10 = null;
                String str27 = null;
                int end17 = n0_2.D(parcel);
                int i30 = 0;
                Bundle bundle4 = new Bundle();
                IBinder iBinder2 = null;
                boolean z9 = false;
                boolean z10 = false;
                int i31 = 0;
                int i32 = 0;
                int i34 = 0;
                Account account2 = null;
                while (parcel.dataPosition() < end17) {
                    int header17 = parcel.readInt();
                    switch ((char) header17) {
                        case 1:
                            i30 = n0_2.y(parcel, header17);
                            break;
                        case 2:
                            i31 = n0_2.y(parcel, header17);
                            break;
                        case 3:
                            i32 = n0_2.y(parcel, header17);
                            break;
                        case 4:
                            str10 = n0_2.j(parcel, header17);
                            break;
                        case 5:
                            iBinder2 = n0_2.x(parcel, header17);
                            break;
                        case 6:
                            scopeArr = (Scope[])n0_2.m(parcel, header17, Scope.CREATOR);
                            break;
                        case 7:
                            bundle4 = n0_2.f(parcel, header17);
                            break;
                        case '\b':
                            account2 = (Account)n0_2.i(parcel, header17, Account.CREATOR);
                            break;
                        case '\t':
                        default:
                            n0_2.B(parcel, header17);
                            break;
                        case '\n':
                            featureArr3 = (d[])n0_2.m(parcel, header17, d.CREATOR);
                            break;
                        case 11:
                            featureArr4 = (d[])n0_2.m(parcel, header17, d.CREATOR);
                            break;
                        case '\f':
                            z9 = n0_2.w(parcel, header17);
                            break;
                        case '\r':
                            i34 = n0_2.y(parcel, header17);
                            break;
                        case 14:
                            z10 = n0_2.w(parcel, header17);
                            break;
                        case 15:
                            str27 = n0_2.j(parcel, header17);
                            break;
                    }
                }
                n0_2.q(parcel, end17);
                return new g(i30, i31, i32, str10, iBinder2, scopeArr, bundle4, account2, featureArr3, featureArr4, z9, i34, z10, str27);
            case 20:
                IntHolder intHolder = new IntHolder(parcel);
                intHolder.value = parcel.readInt();
                return intHolder;
            case 21:
                int end18 = n0_2.D(parcel);
                int i35 = 0;
                int i36 = 0;
                boolean z11 = false;
                String str11 = null;
                ParcelFileDescriptor parcelFileDescriptor = null;
                DriveId driveId = null;
                while (parcel.dataPosition() < end18) {
                    int header18 = parcel.readInt();
                    char c16 = (char) header18;
                    if (c16 == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor)n0_2.i(parcel, header18, ParcelFileDescriptor.CREATOR);
                    } else if (c16 == 3) {
                        i35 = n0_2.y(parcel, header18);
                    } else if (c16 == 4) {
                        i36 = n0_2.y(parcel, header18);
                    } else if (c16 == 5) {
                        driveId = (DriveId)n0_2.i(parcel, header18, DriveId.CREATOR);
                    } else if (c16 == 7) {
                        z11 = n0_2.w(parcel, header18);
                    } else if (c16 != 8) {
                        n0_2.B(parcel, header18);
                    } else {
                        str11 = n0_2.j(parcel, header18);
                    }
                }
                n0_2.q(parcel, end18);
                return new DriveFileRequest(parcelFileDescriptor, i35, i36, driveId, z11, str11);
            case 22:
                String str12 = null;
                int end19 = n0_2.D(parcel);
                long j5 = 0;
                long j6 = 0;
                int i37 = -1;
                while (parcel.dataPosition() < end19) {
                    int header19 = parcel.readInt();
                    char c17 = (char) header19;
                    if (c17 == 2) {
                        str12 = n0_2.j(parcel, header19);
                    } else if (c17 == 3) {
                        j5 = n0_2.z(parcel, header19);
                    } else if (c17 == 4) {
                        j6 = n0_2.z(parcel, header19);
                    } else if (c17 != 5) {
                        n0_2.B(parcel, header19);
                    } else {
                        i37 = n0_2.y(parcel, header19);
                    }
                }
                n0_2.q(parcel, end19);
                return new DriveId(str12, j5, j6, i37);
            case 23:
                int end20 = n0_2.D(parcel);
                int i38 = 0;
                while (parcel.dataPosition() < end20) {
                    int header20 = parcel.readInt();
                    if (((char) header20) != 1) {
                        n0_2.B(parcel, header20);
                    } else {
                        i38 = n0_2.y(parcel, header20);
                    }
                }
                n0_2.q(parcel, end20);
                return new ActionClickListener(i38);
            case 24:
                // the empty block only synchronizes on the shared lock before the check below
                synchronized (DowngradeableSafeParcel.s) {}
                DowngradeableSafeParcel.s();
                String str13 = null;
                String str14 = null;
                String str15 = null;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                Uri uri5 = null;
                Uri uri6 = null;
                Uri uri7 = null;
                String str19 = null;
                String str20 = null;
                String str21 = null;
                String str22 = null;
                String str23 = null;
                int end21 = n0_2.D(parcel);
                boolean z12 = false;
                boolean z13 = false;
                boolean z14 = false;
                boolean z15 = false;
                boolean z16 = false;
                boolean z17 = false;
                boolean z18 = false;
                boolean z19 = false;
                boolean z20 = false;
                int i39 = 0;
                int i40 = 0;
                int i41 = 0;
                while (parcel.dataPosition() < end21) {
                    int header21 = parcel.readInt();
                    char c18 = (char) header21;
                    if (c18 == 28) {
                        z18 = n0_2.w(parcel, header21);
                    } else {
                        switch (c18) {
                            case 1:
                                str13 = n0_2.j(parcel, header21);
                                break;
                            case 2:
                                str14 = n0_2.j(parcel, header21);
                                break;
                            case 3:
                                str15 = n0_2.j(parcel, header21);
                                break;
                            case 4:
                                str16 = n0_2.j(parcel, header21);
                                break;
                            case 5:
                                str17 = n0_2.j(parcel, header21);
                                break;
                            case 6:
                                str18 = n0_2.j(parcel, header21);
                                break;
                            case 7:
                                uri5 = (Uri)n0_2.i(parcel, header21, Uri.CREATOR);
                                break;
                            case '\b':
                                uri6 = (Uri)n0_2.i(parcel, header21, Uri.CREATOR);
                                break;
                            case '\t':
                                uri7 = (Uri)n0_2.i(parcel, header21, Uri.CREATOR);
                                break;
                            case '\n':
                                z12 = n0_2.w(parcel, header21);
                                break;
                            case 11:
                                z13 = n0_2.w(parcel, header21);
                                break;
                            case '\f':
                                str19 = n0_2.j(parcel, header21);
                                break;
                            case '\r':
                                i39 = n0_2.y(parcel, header21);
                                break;
                            case 14:
                                i40 = n0_2.y(parcel, header21);
                                break;
                            case 15:
                                i41 = n0_2.y(parcel, header21);
                                break;
                            case 16:
                                z14 = n0_2.w(parcel, header21);
                                break;
                            case 17:
                                z15 = n0_2.w(parcel, header21);
                                break;
                            case 18:
                                str20 = n0_2.j(parcel, header21);
                                break;
                            case 19:
                                str21 = n0_2.j(parcel, header21);
                                break;
                            case 20:
                                str22 = n0_2.j(parcel, header21);
                                break;
                            case 21:
                                z16 = n0_2.w(parcel, header21);
                                break;
                            case 22:
                                z17 = n0_2.w(parcel, header21);
                                break;
                            case 23:
                                z19 = n0_2.w(parcel, header21);
                                break;
                            case 24:
                                str23 = n0_2.j(parcel, header21);
                                break;
                            case 25:
                                z20 = n0_2.w(parcel, header21);
                                break;
                            default:
                                n0_2.B(parcel, header21);
                                break;
                        }
                    }
                }
                n0_2.q(parcel, end21);
                return new GameEntity(str13, str14, str15, str16, str17, str18, uri5, uri6, uri7, z12, z13, str19, i39, i40, i41, z14, z15, str20, str21, str22, z16, z17, z19, str23, z20, z18);
            case 25:
                return readPlayerEntity(parcel);
            case 26:
                int end22 = n0_2.D(parcel);
                long j7 = 0;
                long j8 = 0;
                int i42 = 0;
                while (parcel.dataPosition() < end22) {
                    int header22 = parcel.readInt();
                    char c19 = (char) header22;
                    if (c19 == 1) {
                        i42 = n0_2.y(parcel, header22);
                    } else if (c19 == 2) {
                        j7 = n0_2.z(parcel, header22);
                    } else if (c19 != 3) {
                        n0_2.B(parcel, header22);
                    } else {
                        j8 = n0_2.z(parcel, header22);
                    }
                }
                n0_2.q(parcel, end22);
                return new TimeRange(i42, j7, j8);
            case 27:
                TimeRange timeRange = null;
                int end23 = n0_2.D(parcel);
                long j9 = 0;
                long j10 = 0;
                TimeRange timeRange2 = null;
                while (parcel.dataPosition() < end23) {
                    int header23 = parcel.readInt();
                    char c20 = (char) header23;
                    if (c20 == 1) {
                        j9 = n0_2.z(parcel, header23);
                    } else if (c20 == 2) {
                        j10 = n0_2.z(parcel, header23);
                    } else if (c20 == 3) {
                        timeRange2 = (TimeRange)n0_2.i(parcel, header23, TimeRange.CREATOR);
                    } else if (c20 != 4) {
                        n0_2.B(parcel, header23);
                    } else {
                        timeRange = (TimeRange)n0_2.i(parcel, header23, TimeRange.CREATOR);
                    }
                }
                n0_2.q(parcel, end23);
                return new TimeWindow(j9, j10, timeRange2, timeRange);
            case 28:
                int end24 = n0_2.D(parcel);
                String str24 = null;
                int i43 = 0;
                String str25 = null;
                String str26 = null;
                while (parcel.dataPosition() < end24) {
                    int header24 = parcel.readInt();
                    char c21 = (char) header24;
                    if (c21 == 1) {
                        i43 = n0_2.y(parcel, header24);
                    } else if (c21 == 2) {
                        str24 = n0_2.j(parcel, header24);
                    } else if (c21 == 3) {
                        str25 = n0_2.j(parcel, header24);
                    } else if (c21 != 4) {
                        n0_2.B(parcel, header24);
                    } else {
                        str26 = n0_2.j(parcel, header24);
                    }
                }
                n0_2.q(parcel, end24);
                return new ServiceInfo(i43, str24, str25, str26);
            default:
                return new androidx.activity.result.a_2(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new IntegerHolder[i];
            case 1:
                return new ParcelImpl[i];
            case 2:
                return new AppSetIdParcelable[i];
            case 3:
                return new BundleEnvelope[i];
            case 4:
                return new SignInConfiguration[i];
            case 5:
                return new b_2[i];
            case 6:
                return new d[i];
            case 7:
                return new ScoreRecord[i];
            case 8:
                return new Scope[i];
            case 9:
                return new Status[i];
            case 10:
                return new DataHolder[i];
            case 11:
                return new ServiceList[i];
            case 12:
                return new j_2[i];
            case 13:
                return new s_2[i];
            case 14:
                return new AccountRequest[i];
            case 15:
                return new ConnectionConfig[i];
            case 16:
                return new BinderWrapper[i];
            case 17:
                return new ServiceResponse[i];
            case 18:
                return new ConnectionRequest[i];
            case 19:
                return new g[i];
            case 20:
                return new IntHolder[i];
            case 21:
                return new DriveFileRequest[i];
            case 22:
                return new DriveId[i];
            case 23:
                return new ActionClickListener[i];
            case 24:
                return new GameEntity[i];
            case 25:
                return new PlayerEntity[i];
            case 26:
                return new TimeRange[i];
            case 27:
                return new TimeWindow[i];
            case 28:
                return new ServiceInfo[i];
            default:
                return new androidx.activity.result.a_2[i];
        }
    }
}
