// Stand-in for the Google Play services flag-source supplier (not served on Maven Central).
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class g1_2 {
    /** Supplies the flag source; ConfigFlag asks it before each flag read. */
    public static final Supplier<i1_2> s = Suppliers.ofInstance(i1_2.a);

    private g1_2() {
    }
}
