// Stand-in for the Google Play services measurement settings chain (not served on Maven Central).
package com.google.android.gms.internal.measurement;

public final class t1 {
    public static final t1 s = new t1();

    /** Holds the current settings object in its field r. */
    public final u1_2 r = new u1_2();
}
