package widget;

import android.graphics.Typeface;

public interface TypefaceTarget {
    /**
     * Called with the resulting Typeface; one method, so usable as a lambda.
     */
    void onTypeface(Typeface typeface);
}
