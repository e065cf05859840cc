package measurement;

/** Stored as its ordinal digit. */
public enum ConsentValue {
    /**
     * Keep the order: stored digits map back by ordinal, and only ten values fit one digit.
     */
    UNINITIALIZED, POLICY, DENIED, GRANTED
}
