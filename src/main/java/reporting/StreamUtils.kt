package reporting

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object StreamUtils {

    /** The rest of the stream, read whole as UTF-8. */
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.reader(Charsets.UTF_8).readText()

    /** Closes closeable, if any; a failure to close is only logged with message. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            // A null closeable is skipped without error.
            closeable?.close()
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions from close still propagate.
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
