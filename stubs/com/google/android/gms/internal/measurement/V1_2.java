// Stand-in for the Google Play services flag snapshot refresh, called before feature flags are read.
package com.google.android.gms.internal.measurement;

public final class V1_2 {
    /** The stand-in flag store i1_2 is always current. */
    public static void a() {
    }
}
