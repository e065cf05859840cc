// Stand-in for GMS GoogleSignInOptions: the options parsed from their stored JSON.
package com.google.android.gms.auth.api.signin

import org.json.JSONObject

class GoogleSignInOptions(@JvmField val options: JSONObject) {

    companion object {
        /** Throws JSONException when json is malformed. */
        @JvmStatic
        fun fromJson(json: String): GoogleSignInOptions = GoogleSignInOptions(JSONObject(json))
    }
}
