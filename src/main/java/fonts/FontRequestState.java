package fonts;

/** A font being loaded; target is the TypefaceTarget waiting for it, null once it is gone. */
public class FontRequestState {
    /**
     * Check for null before use; it is cleared once the waiting target is gone.
     */
    public Object target;
}
