/*
 * Adds a DMA region flag and a CPS display string to consent settings. The constructor builds the
 * serialized form once, and parse rebuilds an instance from it.
 */
package measurement;

import java.util.EnumMap;
import java.util.Map;

/** DMA consent with the DMA region and CPS display string; serialized "source;codes;region;cps". */
public class DmaConsent extends ConsentSettings {
    public final String serialized;

    public DmaConsent(EnumMap<ConsentType, ConsentValue> values, int source, Boolean dmaRegion, String cpsDisplay) {
        super(values, source);
        // Example: AD_USER_DATA GRANTED from source 30, with region true and no CPS string, gives
        // "30;003;true;".
        serialized = source + ";" + encode() + ";" + (dmaRegion == null ? "" : dmaRegion) + ";"
                + (cpsDisplay == null ? "" : cpsDisplay);
    }

    public DmaConsent(Boolean adUserData, int source, Boolean dmaRegion, String cpsDisplay) {
        this(adUserData == null ? new EnumMap<>(ConsentType.class)
                : new EnumMap<>(Map.of(ConsentType.AD_USER_DATA, adUserData ? ConsentValue.GRANTED : ConsentValue.DENIED)),
                source, dmaRegion, cpsDisplay);
    }

    public static DmaConsent parse(String serialized) {
        // A null input reads as source 100 with nothing set. The limit of 4 keeps trailing empty
        // fields, so "100;;;" yields four entries.
        String[] parts = (serialized == null ? "100;;;" : serialized).split(";", 4);
        return new DmaConsent(decode(parts[1]), Integer.parseInt(parts[0]),
                parts[2].isEmpty() ? null : Boolean.valueOf(parts[2]), parts[3].isEmpty() ? null : parts[3]);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
