package result

interface ActivityResultCallback {
    fun onActivityResult(o1: Any?)
}
