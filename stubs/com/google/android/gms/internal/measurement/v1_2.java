// Stand-in for the Google Play services measurement string flags (not served on Maven Central).
package com.google.android.gms.internal.measurement;

public final class v1_2 {
    public static final i1_2.Flag b = i1_2.a.h("measurement.config.primary_string", 0, "");
    public static final i1_2.Flag c = i1_2.a.h("measurement.config.secondary_string", 1, "");

    private v1_2() {
    }
}
