/*
 * Receives the result of an activity, which may be null.
 */
package result

interface ActivityResultCallback {
    fun onActivityResult(result: Any?)
}
