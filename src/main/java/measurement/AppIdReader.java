/*
 * Reads the google_app_id string resource of the given package through the context's resources. It
 * returns an empty string when getIdentifier finds no such resource and gives id 0.
 */
package measurement;

import android.content.Context;
import android.content.res.Resources;

public class AppIdReader {
    public static String readGoogleAppId(Context context, String packageName) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("google_app_id", "string", packageName);
        return id == 0 ? "" : resources.getString(id);
    }
}
