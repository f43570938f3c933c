package app.parcel2;

import service.broker.AccountRequest;
import app.connection.ConnectionResult;
import app.config.AppConfig;
import app.auth.AuthToken;
import app.label.LabelParcel;
import app.overlay.OverlayParcel;
import app.score.RangeRecord;
import app.score.ScoreDetail;
import app.score.ScoreRecord;
import app.video.VideoOptions;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.play_billing.n0_2;

public final class TypedCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    public TypedCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = n0_2.D(parcel);
                ConnectionResult connectionResult = null;
                int version = 0;
                AccountRequest accountRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                n0_2.B(parcel, header);
                            } else {
                                accountRequest = (AccountRequest) n0_2.i(parcel, header, AccountRequest.CREATOR);
                            }
                        } else {
                            connectionResult = (ConnectionResult) n0_2.i(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        version = n0_2.y(parcel, header);
                    }
                }
                n0_2.q(parcel, end);
                return new ConfigParcel(version, connectionResult, accountRequest);
            }
            case 1: {
                int end = n0_2.D(parcel);
                float float6 = 0.0f;
                int int7 = 0;
                String string4 = null;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag5 = false;
                boolean flag8 = false;
                boolean flag9 = false;
                boolean flag10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\n':
                            flag10 = n0_2.w(parcel, header);
                            continue;
                        case '\t':
                            flag9 = n0_2.w(parcel, header);
                            continue;
                        case '\b':
                            flag8 = n0_2.w(parcel, header);
                            continue;
                        case '\u0007':
                            int7 = n0_2.y(parcel, header);
                            continue;
                        case '\u0006':
                            n0_2.H(parcel, header, 4);
                            float6 = parcel.readFloat();
                            continue;
                        case '\u0005':
                            flag5 = n0_2.w(parcel, header);
                            continue;
                        case '\u0004':
                            string4 = n0_2.j(parcel, header);
                            continue;
                        case '\u0003':
                            flag3 = n0_2.w(parcel, header);
                            continue;
                        case '\u0002':
                            flag2 = n0_2.w(parcel, header);
                            continue;
                        default:
                            n0_2.B(parcel, header);
                            continue;
                    }
                }
                n0_2.q(parcel, end);
                return new VideoOptions(flag2, flag3, string4, flag5, float6, int7, flag8, flag9, flag10);
            }
            case 2: {
                ScoreRecord scoreRecord = new ScoreRecord();
                scoreRecord.first = parcel.readInt();
                scoreRecord.second = parcel.readInt();
                scoreRecord.flag = parcel.readInt() == 1;
                return scoreRecord;
            }
            case 3: {
                RangeRecord rangeRecord = new RangeRecord();
                rangeRecord.first = parcel.readInt();
                rangeRecord.second = parcel.readInt();
                rangeRecord.flag = parcel.readInt() == 1;
                int length = parcel.readInt();
                if (length > 0) {
                    int[] values = new int[length];
                    parcel.readIntArray(values);
                    rangeRecord.values = values;
                }
                return rangeRecord;
            }
            case 4: {
                ScoreDetail scoreDetail = new ScoreDetail();
                scoreDetail.first = parcel.readInt();
                scoreDetail.second = parcel.readInt();
                int firstCount = parcel.readInt();
                scoreDetail.count1 = firstCount;
                if (firstCount > 0) {
                    int[] firstValues = new int[firstCount];
                    parcel.readIntArray(firstValues);
                    scoreDetail.values1 = firstValues;
                }
                int secondCount = parcel.readInt();
                scoreDetail.count2 = secondCount;
                if (secondCount > 0) {
                    int[] secondValues = new int[secondCount];
                    parcel.readIntArray(secondValues);
                    scoreDetail.values2 = secondValues;
                }
                scoreDetail.flag1 = parcel.readInt() == 1;
                scoreDetail.flag2 = parcel.readInt() == 1;
                scoreDetail.flag3 = parcel.readInt() == 1;
                scoreDetail.items = parcel.readArrayList(RangeRecord.class.getClassLoader());
                return scoreDetail;
            }
            case 5: {
                int end = n0_2.D(parcel);
                String string1 = null;
                String string2 = null;
                String string3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                n0_2.B(parcel, header);
                            } else {
                                string3 = n0_2.j(parcel, header);
                            }
                        } else {
                            string2 = n0_2.j(parcel, header);
                        }
                    } else {
                        string1 = n0_2.j(parcel, header);
                    }
                }
                n0_2.q(parcel, end);
                return new AuthToken(string1, string2, string3);
            }
            case 6: {
                int end = n0_2.D(parcel);
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                String string8 = null;
                Intent intent = null;
                IBinder binder = null;
                Bundle bundle = null;
                boolean flag11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            string2 = n0_2.j(parcel, header);
                            continue;
                        case '\u0003':
                            string3 = n0_2.j(parcel, header);
                            continue;
                        case '\u0004':
                            string4 = n0_2.j(parcel, header);
                            continue;
                        case '\u0005':
                            string5 = n0_2.j(parcel, header);
                            continue;
                        case '\u0006':
                            string6 = n0_2.j(parcel, header);
                            continue;
                        case '\u0007':
                            string7 = n0_2.j(parcel, header);
                            continue;
                        case '\b':
                            string8 = n0_2.j(parcel, header);
                            continue;
                        case '\t':
                            intent = (Intent) n0_2.i(parcel, header, Intent.CREATOR);
                            continue;
                        case '\n':
                            binder = n0_2.x(parcel, header);
                            continue;
                        case '\u000b':
                            flag11 = n0_2.w(parcel, header);
                            continue;
                        case '\f':
                            bundle = n0_2.f(parcel, header);
                            continue;
                        default:
                            n0_2.B(parcel, header);
                            continue;
                    }
                }
                n0_2.q(parcel, end);
                return new OverlayParcel(string2, string3, string4, string5, string6, string7, string8, intent, binder, flag11, bundle);
            }
            case 7: {
                int end = n0_2.D(parcel);
                long long30 = 0;
                OverlayParcel overlayParcel = null;
                IBinder binder3 = null;
                IBinder binder4 = null;
                IBinder binder5 = null;
                IBinder binder6 = null;
                String string7 = null;
                IBinder binder10 = null;
                String string9 = null;
                String string13 = null;
                String string16 = null;
                String string19 = null;
                AppConfig appConfig = null;
                String string24 = null;
                VideoOptions videoOptions = null;
                IBinder binder18 = null;
                String string25 = null;
                IBinder binder26 = null;
                IBinder binder27 = null;
                IBinder binder28 = null;
                boolean flag8 = false;
                boolean flag29 = false;
                int int11 = 0;
                int int12 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            overlayParcel = (OverlayParcel) n0_2.i(parcel, header, OverlayParcel.CREATOR);
                            continue;
                        case '\u0003':
                            binder3 = n0_2.x(parcel, header);
                            continue;
                        case '\u0004':
                            binder4 = n0_2.x(parcel, header);
                            continue;
                        case '\u0005':
                            binder5 = n0_2.x(parcel, header);
                            continue;
                        case '\u0006':
                            binder6 = n0_2.x(parcel, header);
                            continue;
                        case '\u0007':
                            string7 = n0_2.j(parcel, header);
                            continue;
                        case '\b':
                            flag8 = n0_2.w(parcel, header);
                            continue;
                        case '\t':
                            string9 = n0_2.j(parcel, header);
                            continue;
                        case '\n':
                            binder10 = n0_2.x(parcel, header);
                            continue;
                        case '\u000b':
                            int11 = n0_2.y(parcel, header);
                            continue;
                        case '\f':
                            int12 = n0_2.y(parcel, header);
                            continue;
                        case '\r':
                            string13 = n0_2.j(parcel, header);
                            continue;
                        case '\u000e':
                            appConfig = (AppConfig) n0_2.i(parcel, header, AppConfig.CREATOR);
                            continue;
                        case '\u000f':
                        case '\u0014':
                        case '\u0015':
                        case '\u0016':
                        case '\u0017':
                        default:
                            n0_2.B(parcel, header);
                            continue;
                        case '\u0010':
                            string16 = n0_2.j(parcel, header);
                            continue;
                        case '\u0011':
                            videoOptions = (VideoOptions) n0_2.i(parcel, header, VideoOptions.CREATOR);
                            continue;
                        case '\u0012':
                            binder18 = n0_2.x(parcel, header);
                            continue;
                        case '\u0013':
                            string19 = n0_2.j(parcel, header);
                            continue;
                        case '\u0018':
                            string24 = n0_2.j(parcel, header);
                            continue;
                        case '\u0019':
                            string25 = n0_2.j(parcel, header);
                            continue;
                        case '\u001a':
                            binder26 = n0_2.x(parcel, header);
                            continue;
                        case '\u001b':
                            binder27 = n0_2.x(parcel, header);
                            continue;
                        case '\u001c':
                            binder28 = n0_2.x(parcel, header);
                            continue;
                        case '\u001d':
                            flag29 = n0_2.w(parcel, header);
                            continue;
                        case '\u001e':
                            long30 = n0_2.z(parcel, header);
                            continue;
                    }
                }
                n0_2.q(parcel, end);
                return new AdOverlayInfoParcel(overlayParcel, binder3, binder4, binder5, binder6, string7, flag8, string9, binder10, int11, int12, string13, appConfig, string16, videoOptions, binder18, string19, string24, string25, binder26, binder27, binder28, flag29, long30);
            }
            case 8: {
                int end = n0_2.D(parcel);
                String string1 = null;
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            n0_2.B(parcel, header);
                        } else {
                            int2 = n0_2.y(parcel, header);
                        }
                    } else {
                        string1 = n0_2.j(parcel, header);
                    }
                }
                n0_2.q(parcel, end);
                return new LabelParcel(int2, string1);
            }
            default: {
                int end = n0_2.D(parcel);
                int int3 = 0;
                int int4 = 0;
                String string2 = null;
                boolean flag5 = false;
                boolean flag6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        n0_2.B(parcel, header);
                                    } else {
                                        flag6 = n0_2.w(parcel, header);
                                    }
                                } else {
                                    flag5 = n0_2.w(parcel, header);
                                }
                            } else {
                                int4 = n0_2.y(parcel, header);
                            }
                        } else {
                            int3 = n0_2.y(parcel, header);
                        }
                    } else {
                        string2 = n0_2.j(parcel, header);
                    }
                }
                n0_2.q(parcel, end);
                return new AppConfig(string2, int3, int4, flag5, flag6);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ConfigParcel[size];
            case 1:
                return new VideoOptions[size];
            case 2:
                return new ScoreRecord[size];
            case 3:
                return new RangeRecord[size];
            case 4:
                return new ScoreDetail[size];
            case 5:
                return new AuthToken[size];
            case 6:
                return new OverlayParcel[size];
            case 7:
                return new AdOverlayInfoParcel[size];
            case 8:
                return new LabelParcel[size];
            default:
                return new AppConfig[size];
        }
    }
}
