// Stand-in for the Google Play services parcel helper that writes and reads an optional Parcelable.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public final class M2_2 {
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
