package measurement;

import java.util.EnumMap;

/** DMA consent, with the DMA region and CPS display string; serialized "source;codes;region;cps". */
public class DmaConsent extends ConsentSettings {
    public final Boolean dmaRegion;
    public final String cpsDisplay;
    public final String serialized;

    public DmaConsent(EnumMap<ConsentType, ConsentValue> values, int source, Boolean dmaRegion, String cpsDisplay) {
        super(values, source);
        this.dmaRegion = dmaRegion;
        this.cpsDisplay = cpsDisplay;
        serialized = source + ";" + encode() + ";" + (dmaRegion == null ? "" : dmaRegion) + ";"
                + (cpsDisplay == null ? "" : cpsDisplay);
    }

    public DmaConsent(Boolean adUserData, int source, Boolean dmaRegion, String cpsDisplay) {
        this(adUserData(adUserData), source, dmaRegion, cpsDisplay);
    }

    private static EnumMap<ConsentType, ConsentValue> adUserData(Boolean granted) {
        EnumMap<ConsentType, ConsentValue> values = new EnumMap<>(ConsentType.class);
        if (granted != null) {
            values.put(ConsentType.AD_USER_DATA, granted ? ConsentValue.GRANTED : ConsentValue.DENIED);
        }
        return values;
    }

    /** Null gives an empty consent at source 100. */
    public static DmaConsent parse(String serialized) {
        String[] parts = (serialized == null ? "100;;;" : serialized).split(";", 4);
        return new DmaConsent(decode(parts[1]), Integer.parseInt(parts[0]),
                parts[2].isEmpty() ? null : Boolean.valueOf(parts[2]), parts[3].isEmpty() ? null : parts[3]);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
