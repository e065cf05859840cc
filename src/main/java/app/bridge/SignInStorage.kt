package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** The saved sign-in state, in the "com.google.android.gms.signin" preferences; one per process. */
class SignInStorage private constructor(context: Context) {

    /**
     * Public so callers can hold it across several reads; getString takes it once per read.
     */
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    /** The stored JSON of the default account, or null when none is saved. */
    fun load(): String? {
        val id = getString("defaultGoogleSignInAccount")
        // Two reads: the default id, then the account under "googleSignInAccount:<id>". An empty
        // or missing id gives null without the second read.
        return if (TextUtils.isEmpty(id)) null else getString(prefKey("googleSignInAccount", id))
    }

    fun getString(key: String): String? = lock.withLock { preferences.getString(key, null) }

    companion object {
        private var instance: SignInStorage? = null

        /**
         * Synchronized so two threads cannot build two instances; the application context is kept,
         * not the caller's.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStorage =
            instance ?: SignInStorage(context.applicationContext).also { instance = it }

        /**
         * A null id becomes the text "null": prefKey("a", null) is "a:null".
         */
        @JvmStatic
        fun prefKey(name: String, id: String?): String = "$name:$id"
    }
}
