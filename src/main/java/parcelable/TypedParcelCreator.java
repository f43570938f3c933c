/*
 * Rebuilds one of thirteen value types from a Parcel, with the type fixed by the kind number given
 * at construction. Every branch of createFromParcel follows one pattern. A call on the parcel
 * yields a bound, and a loop reads one int per field while dataPosition is below that bound. The
 * low 16 bits of that int pick which per-type call reads the field, and unrecognised ids go to B.
 * A closing call then receives the same bound. newArray repeats the kind-to-type mapping, so the
 * two switches must change together when a kind is added or renumbered.
 */
package parcelable;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.n0_2;

import java.util.ArrayList;

/**
 * One instance serves exactly one kind. Kinds 0 through 11 map to named types, and every other
 * int, negatives included, falls to CodeInfo in both methods.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * No range check is made, so an out-of-range i is accepted and later handled as the default
     * CodeInfo kind rather than rejected.
     */
    public TypedParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * Returns Object because the raw Creator interface is implemented; callers must cast to the
     * type that matches this kind.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Declared once above the switch so each branch can reassign and reuse it. It bounds that
        // branch's field loop and is handed back to q afterwards.
        int readHeader;
        switch (this.kind) {
            case 0:
                // The result is compared against parcel.dataPosition(), so it acts as an absolute
                // end position for the loop, not as a count of fields.
                readHeader = n0_2.D(parcel);
                // Locals start at null, 0 or false, and a field whose id never appears keeps that
                // default in the built object.
                String str = null;
                String str2 = null;
                // If the position already sits at or past the bound, the loop body never runs and
                // every field stays at its default.
                while (parcel.dataPosition() < readHeader) {
                    int readInt = parcel.readInt();
                    // Only the low 16 bits pick the field; an int of 0x00040002, for example,
                    // casts to char 2. The full int, not the char, is what the reader calls
                    // receive.
                    char c = (char) readInt;
                    if (c == 1) {
                        // If an id repeats, the later read overwrites the earlier value, since
                        // each pass simply reassigns the local.
                        str = n0_2.j(parcel, readInt);
                    } else if (c != 2) {
                        // Ids other than 1 and 2 are passed to B instead of raising an error, so
                        // this branch tolerates fields it does not recognise.
                        n0_2.B(parcel, readInt);
                    } else {
                        str2 = n0_2.j(parcel, readInt);
                    }
                }
                // Runs after the loop and before construction, using the same bound that ended the
                // loop.
                n0_2.q(parcel, readHeader);
                // Arguments follow id order: the string from id 1 first, then the one from id 2.
                return new StringPairInfo(str, str2);
            case 1:
                readHeader = n0_2.D(parcel);
                int i = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt2 = parcel.readInt();
                    // Only id 2 is read; id 1 and every other id are handed to B.
                    if ((char) readInt2 != 2) {
                        n0_2.B(parcel, readInt2);
                    } else {
                        i = n0_2.y(parcel, readInt2);
                    }
                }
                n0_2.q(parcel, readHeader);
                return new SingleIntInfo(i);
            case 2:
                readHeader = n0_2.D(parcel);
                int i2 = 0;
                String str3 = null;
                String str4 = null;
                // Id 4 holds a nested value of the same type this branch builds, read through
                // BindRequest.CREATOR and cast.
                BindRequest bindRequest = null;
                IBinder iBinder = null;
                while (parcel.dataPosition() < readHeader) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        i2 = n0_2.y(parcel, readInt3);
                    } else if (c2 == 2) {
                        str3 = n0_2.j(parcel, readInt3);
                    } else if (c2 == 3) {
                        str4 = n0_2.j(parcel, readInt3);
                    } else if (c2 == 4) {
                        bindRequest = (BindRequest) n0_2.i(parcel, readInt3, BindRequest.CREATOR);
                    } else if (c2 != 5) {
                        n0_2.B(parcel, readInt3);
                    } else {
                        // Id 5 is the only field in this file read with x, and its result is
                        // stored as an IBinder.
                        iBinder = n0_2.x(parcel, readInt3);
                    }
                }
                n0_2.q(parcel, readHeader);
                // Constructor order matches id order 1 through 5.
                return new BindRequest(i2, str3, str4, bindRequest, iBinder);
            case 3:
                readHeader = n0_2.D(parcel);
                String str5 = null;
                int i3 = 0;
                int i4 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt4 = parcel.readInt();
                    char c3 = (char) readInt4;
                    if (c3 == 1) {
                        // Both int ids, 1 and 2, use y, and the string sits at id 3.
                        i3 = n0_2.y(parcel, readInt4);
                    } else if (c3 == 2) {
                        i4 = n0_2.y(parcel, readInt4);
                    } else if (c3 != 3) {
                        n0_2.B(parcel, readInt4);
                    } else {
                        str5 = n0_2.j(parcel, readInt4);
                    }
                }
                n0_2.q(parcel, readHeader);
                // Constructor order differs from id order: the string from id 3 comes first,
                // followed by the ints from ids 1 and 2.
                return new StringIntPair(str5, i3, i4);
            case 4:
                readHeader = n0_2.D(parcel);
                String str6 = null;
                int i5 = 0;
                RequestParams requestParams = null;
                int i6 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt5 = parcel.readInt();
                    char c4 = (char) readInt5;
                    if (c4 == 1) {
                        str6 = n0_2.j(parcel, readInt5);
                    } else if (c4 == 2) {
                        i5 = n0_2.y(parcel, readInt5);
                    } else if (c4 == 3) {
                        // Id 3 nests a RequestParams, obtained from RequestParams.CREATOR and
                        // cast.
                        requestParams = (RequestParams) n0_2.i(parcel, readInt5, RequestParams.CREATOR);
                    } else if (c4 != 4) {
                        n0_2.B(parcel, readInt5);
                    } else {
                        i6 = n0_2.y(parcel, readInt5);
                    }
                }
                n0_2.q(parcel, readHeader);
                // Arguments follow id order 1 through 4.
                return new ItemWithExtras(str6, i5, requestParams, i6);
            case 5:
                readHeader = n0_2.D(parcel);
                int i7 = 0;
                int i8 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt6 = parcel.readInt();
                    char c5 = (char) readInt6;
                    if (c5 == 1) {
                        i7 = n0_2.y(parcel, readInt6);
                    } else if (c5 != 2) {
                        n0_2.B(parcel, readInt6);
                    } else {
                        i8 = n0_2.y(parcel, readInt6);
                    }
                }
                n0_2.q(parcel, readHeader);
                return new IntPairInfo(i7, i8);
            case 6:
                readHeader = n0_2.D(parcel);
                String str7 = null;
                while (parcel.dataPosition() < readHeader) {
                    int readInt7 = parcel.readInt();
                    // Only id 15 is read. A string written under any other id goes to B, and the
                    // result then holds null.
                    if ((char) readInt7 != 15) {
                        n0_2.B(parcel, readInt7);
                    } else {
                        str7 = n0_2.j(parcel, readInt7);
                    }
                }
                n0_2.q(parcel, readHeader);
                // SingleStringInfo also appears nested inside kind 8 at id 10.
                return new SingleStringInfo(str7);
            case 7:
                readHeader = n0_2.D(parcel);
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                while (parcel.dataPosition() < readHeader) {
                    int readInt8 = parcel.readInt();
                    char c6 = (char) readInt8;
                    // Ids begin at 2 here, so an id 1 field is passed to B along with any other
                    // unknown id.
                    if (c6 == 2) {
                        z = n0_2.w(parcel, readInt8);
                    } else if (c6 == 3) {
                        z2 = n0_2.w(parcel, readInt8);
                    } else if (c6 != 4) {
                        n0_2.B(parcel, readInt8);
                    } else {
                        z3 = n0_2.w(parcel, readInt8);
                    }
                }
                n0_2.q(parcel, readHeader);
                // Flags are passed in id order: 2, 3, then 4.
                return new BooleanFlags(z, z2, z3);
            case 8:
                // Largest branch, with ids 1 through 27, each stored in its own local.
                readHeader = n0_2.D(parcel);
                // j, j2 and j3 are the only long fields, filled from ids 2, 26 and 27 in that
                // order.
                long j = 0;
                long j2 = 0;
                long j3 = 0;
                int i9 = 0;
                int i10 = 0;
                boolean z4 = false;
                int i11 = 0;
                boolean z5 = false;
                boolean z6 = false;
                int i12 = 0;
                int i13 = 0;
                int i14 = 0;
                Bundle bundle = null;
                ArrayList arrayList = null;
                String str8 = null;
                SingleStringInfo singleStringInfo = null;
                Location location = null;
                String str9 = null;
                Bundle bundle2 = null;
                Bundle bundle3 = null;
                ArrayList arrayList2 = null;
                String str10 = null;
                String str11 = null;
                StringPairInfo stringPairInfo = null;
                String str12 = null;
                ArrayList arrayList3 = null;
                String str13 = null;
                while (parcel.dataPosition() < readHeader) {
                    int readInt9 = parcel.readInt();
                    // A switch replaces the if-chain here because the field count is large; the
                    // char cast still discards the high 16 bits.
                    switch ((char) readInt9) {
                        case 1:
                            i9 = n0_2.y(parcel, readInt9);
                            break;
                        case 2:
                            // Each long id goes through z, ints through y, and booleans through w.
                            j = n0_2.z(parcel, readInt9);
                            break;
                        case 3:
                            // Ids 3, 13 and 14 each produce a Bundle through f.
                            bundle = n0_2.f(parcel, readInt9);
                            break;
                        case 4:
                            i10 = n0_2.y(parcel, readInt9);
                            break;
                        case 5:
                            // Ids 5, 15 and 22 are list fields, read with l and no creator
                            // argument.
                            arrayList = n0_2.l(parcel, readInt9);
                            break;
                        case 6:
                            z4 = n0_2.w(parcel, readInt9);
                            break;
                        case 7:
                            i11 = n0_2.y(parcel, readInt9);
                            break;
                        case 8:
                            z5 = n0_2.w(parcel, readInt9);
                            break;
                        case 9:
                            str8 = n0_2.j(parcel, readInt9);
                            break;
                        case 10:
                            // Nested parcelables at ids 10, 11 and 19 each pass the target type's
                            // CREATOR to i and cast the result.
                            singleStringInfo = (SingleStringInfo) n0_2.i(parcel, readInt9, SingleStringInfo.CREATOR);
                            break;
                        case 11:
                            location = (Location) n0_2.i(parcel, readInt9, Location.CREATOR);
                            break;
                        case 12:
                            str9 = n0_2.j(parcel, readInt9);
                            break;
                        case 13:
                            bundle2 = n0_2.f(parcel, readInt9);
                            break;
                        case 14:
                            bundle3 = n0_2.f(parcel, readInt9);
                            break;
                        case 15:
                            arrayList2 = n0_2.l(parcel, readInt9);
                            break;
                        case 16:
                            str10 = n0_2.j(parcel, readInt9);
                            break;
                        case 17:
                            str11 = n0_2.j(parcel, readInt9);
                            break;
                        case 18:
                            z6 = n0_2.w(parcel, readInt9);
                            break;
                        case 19:
                            stringPairInfo = (StringPairInfo) n0_2.i(parcel, readInt9, StringPairInfo.CREATOR);
                            break;
                        case 20:
                            i12 = n0_2.y(parcel, readInt9);
                            break;
                        case 21:
                            str12 = n0_2.j(parcel, readInt9);
                            break;
                        case 22:
                            arrayList3 = n0_2.l(parcel, readInt9);
                            break;
                        case 23:
                            i13 = n0_2.y(parcel, readInt9);
                            break;
                        case 24:
                            str13 = n0_2.j(parcel, readInt9);
                            break;
                        case 25:
                            i14 = n0_2.y(parcel, readInt9);
                            break;
                        case 26:
                            j2 = n0_2.z(parcel, readInt9);
                            break;
                        case 27:
                            j3 = n0_2.z(parcel, readInt9);
                            break;
                        // Any id above 27, or id 0, is handed to B.
                        default:
                            n0_2.B(parcel, readInt9);
                            break;
                    }
                }
                n0_2.q(parcel, readHeader);
                // The 27 arguments follow id order, so the 26th, j2, is id 26 and the last, j3, is
                // id 27.
                return new RequestParams(i9, j, bundle, i10, arrayList, z4, i11, z5, str8, singleStringInfo, location, str9, bundle2, bundle3, arrayList2, str10, str11, z6, stringPairInfo, i12, str12, arrayList3, i13, str13, i14, j2, j3);
            case 9:
                readHeader = n0_2.D(parcel);
                // Fields run from id 2 to id 16; no id 1 is read in this branch.
                String str15 = null;
                int i15 = 0;
                int i16 = 0;
                boolean z8 = false;
                int i17 = 0;
                int i18 = 0;
                ExtendedParams[] extendedParamsArr = null;
                boolean z9 = false;
                boolean z10 = false;
                boolean z11 = false;
                boolean z12 = false;
                boolean z13 = false;
                boolean z14 = false;
                boolean z15 = false;
                boolean z16 = false;
                while (parcel.dataPosition() < readHeader) {
                    int readInt10 = parcel.readInt();
                    switch ((char) readInt10) {
                        case 2:
                            str15 = n0_2.j(parcel, readInt10);
                            break;
                        case 3:
                            i15 = n0_2.y(parcel, readInt10);
                            break;
                        case 4:
                            i16 = n0_2.y(parcel, readInt10);
                            break;
                        case 5:
                            z8 = n0_2.w(parcel, readInt10);
                            break;
                        case 6:
                            i17 = n0_2.y(parcel, readInt10);
                            break;
                        case 7:
                            i18 = n0_2.y(parcel, readInt10);
                            break;
                        case 8:
                            // Id 8 holds an array of the very type this branch returns, read with
                            // m and ExtendedParams.CREATOR. The cast throws ClassCastException if
                            // m returns a different array type.
                            extendedParamsArr = (ExtendedParams[]) n0_2.m(parcel, readInt10, ExtendedParams.CREATOR);
                            break;
                        case 9:
                            z9 = n0_2.w(parcel, readInt10);
                            break;
                        case 10:
                            z10 = n0_2.w(parcel, readInt10);
                            break;
                        case 11:
                            z11 = n0_2.w(parcel, readInt10);
                            break;
                        case 12:
                            z12 = n0_2.w(parcel, readInt10);
                            break;
                        case 13:
                            z13 = n0_2.w(parcel, readInt10);
                            break;
                        case 14:
                            z14 = n0_2.w(parcel, readInt10);
                            break;
                        case 15:
                            z15 = n0_2.w(parcel, readInt10);
                            break;
                        case 16:
                            z16 = n0_2.w(parcel, readInt10);
                            break;
                        // Ids outside 2 through 16 go to B.
                        default:
                            n0_2.B(parcel, readInt10);
                            break;
                    }
                }
                n0_2.q(parcel, readHeader);
                // Arguments follow id order 2 through 16, with the eight trailing booleans taken
                // from ids 9 to 16.
                return new ExtendedParams(str15, i15, i16, z8, i17, i18, extendedParamsArr, z9, z10, z11, z12, z13, z14, z15, z16);
            case 10:
                readHeader = n0_2.D(parcel);
                int i20 = 0;
                long j4 = 0;
                String str16 = null;
                int i21 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt11 = parcel.readInt();
                    char c7 = (char) readInt11;
                    // Ids 1 and 2 are ints, id 3 is the string and id 4 is the long.
                    if (c7 == 1) {
                        i20 = n0_2.y(parcel, readInt11);
                    } else if (c7 == 2) {
                        i21 = n0_2.y(parcel, readInt11);
                    } else if (c7 == 3) {
                        str16 = n0_2.j(parcel, readInt11);
                    } else if (c7 != 4) {
                        n0_2.B(parcel, readInt11);
                    } else {
                        // The only long in this branch comes from id 4.
                        j4 = n0_2.z(parcel, readInt11);
                    }
                }
                n0_2.q(parcel, readHeader);
                // Constructor order differs from id order: ids 1, 2 and 4 come first, then id 3's
                // string last.
                return new TimedStringInfo(i20, i21, j4, str16);
            case 11:
                readHeader = n0_2.D(parcel);
                String str17 = null;
                BindRequest bindRequest2 = null;
                Bundle bundle4 = null;
                String str18 = null;
                String str19 = null;
                String str20 = null;
                String str21 = null;
                // Ids 1 through 8 are read, with id 2 the only long.
                long j5 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt12 = parcel.readInt();
                    switch ((char) readInt12) {
                        case 1:
                            str17 = n0_2.j(parcel, readInt12);
                            break;
                        case 2:
                            j5 = n0_2.z(parcel, readInt12);
                            break;
                        case 3:
                            // Id 3 nests a BindRequest through BindRequest.CREATOR, as kind 2 does
                            // at its own id 4.
                            bindRequest2 = (BindRequest) n0_2.i(parcel, readInt12, BindRequest.CREATOR);
                            break;
                        case 4:
                            bundle4 = n0_2.f(parcel, readInt12);
                            break;
                        case 5:
                            str18 = n0_2.j(parcel, readInt12);
                            break;
                        case 6:
                            str19 = n0_2.j(parcel, readInt12);
                            break;
                        case 7:
                            str20 = n0_2.j(parcel, readInt12);
                            break;
                        // '\b' is char 8, so this label is id 8 written as a character literal.
                        case '\b':
                            str21 = n0_2.j(parcel, readInt12);
                            break;
                        default:
                            n0_2.B(parcel, readInt12);
                            break;
                    }
                }
                n0_2.q(parcel, readHeader);
                // Arguments follow id order 1 through 8.
                return new DetailedInfo(str17, j5, bindRequest2, bundle4, str18, str19, str20, str21);
            // Every kind outside 0 through 11, including negatives, lands here. It is the one
            // branch that needs no exact kind value.
            default:
                readHeader = n0_2.D(parcel);
                int i22 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt13 = parcel.readInt();
                    // Only id 2 is read, and all other ids go to B.
                    if ((char) readInt13 != 2) {
                        n0_2.B(parcel, readInt13);
                    } else {
                        i22 = n0_2.y(parcel, readInt13);
                    }
                }
                n0_2.q(parcel, readHeader);
                return new CodeInfo(i22);
        }
    }

    /**
     * Must return arrays of the same type that createFromParcel builds for this kind. A negative i
     * throws NegativeArraySizeException during allocation, and zero yields an empty array.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new StringPairInfo[i];
            case 1:
                return new SingleIntInfo[i];
            case 2:
                return new BindRequest[i];
            case 3:
                return new StringIntPair[i];
            case 4:
                return new ItemWithExtras[i];
            case 5:
                return new IntPairInfo[i];
            case 6:
                return new SingleStringInfo[i];
            case 7:
                return new BooleanFlags[i];
            case 8:
                return new RequestParams[i];
            case 9:
                return new ExtendedParams[i];
            case 10:
                return new TimedStringInfo[i];
            case 11:
                return new DetailedInfo[i];
            // Matches the default branch above, so an out-of-range kind produces CodeInfo arrays
            // to match the CodeInfo objects it builds.
            default:
                return new CodeInfo[i];
        }
    }
}
