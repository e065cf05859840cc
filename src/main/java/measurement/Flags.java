/*
 * Declares named measurement flags, each with a default, and converts a flag's raw number into the
 * type it was declared with.
 */
package measurement;

import com.google.android.gms.internal.measurement.i1_2;

public final class Flags {
    public static final Flag reconnectDelay = new Flag(60000L, "measurement.service_client.reconnect_millis", Long.class);
    public static final Flag sessionTimerInterval = new Flag(1800000L, "measurement.session.timeout_millis", Long.class);
    public static final Flag jobDelay = new Flag(5000L, "measurement.sgtm.upload.min_delay_after_startup", Long.class);
    public static final Flag triggerUriBootDelaySeconds =
            new Flag(90L, "measurement.rb.attribution.client.min_time_after_boot_seconds", Integer.class);
    public static final Flag triggerUriFlag = new Flag(1L, "measurement.rb.attribution.client2", Boolean.class);

    public static final class Flag {
        private final i1_2.Flag flag;
        private final Class<?> type;

        Flag(long defaultValue, String name, Class<?> type) {
            flag = i1_2.a.f(defaultValue, name, 0);
            this.type = type;
        }

        public Object get(Object appId) {
            long value = ((Number) flag.get()).longValue();
            // Integer flags narrow the long to int, Boolean flags treat nonzero as true, and other
            // flags stay Long. So triggerUriFlag's default of 1 reads as true, and the boot
            // delay's 90 as Integer 90.
            return type == Integer.class ? (Object) (int) value : type == Boolean.class ? (Object) (value != 0) : value;
        }
    }
}
