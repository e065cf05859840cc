package fragment

/** An active fragment, told the outcome of the permission request it launched. */
fun interface Fragment {
    /**
     * The arrays are parallel: grantResults[i] is the outcome of permissions[i].
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
