/*
 * Pairs a parameters object with an origin string, both fixed at construction.
 */
package measurement;

import com.google.android.gms.internal.measurement.h3_2;

public class InitParams {
    public final h3_2 parameters;
    public final String origin;

    public InitParams(h3_2 parameters, String origin) {
        this.parameters = parameters;
        this.origin = origin;
    }
}
