// Stand-in for the Google Play services measurement initialization parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class h3_2 {
    public final long r;
    public final Bundle u;

    public h3_2(long r, Bundle u) {
        this.r = r;
        this.u = u;
    }
}
