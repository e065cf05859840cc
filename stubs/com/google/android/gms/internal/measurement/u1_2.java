// Stand-in for the Google Play services measurement settings (not served on Maven Central).
package com.google.android.gms.internal.measurement;

public final class u1_2 {
    /** The settings object in force: this one. */
    public final Object r = this;
}
