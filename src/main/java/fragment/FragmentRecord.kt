package fragment

/** A permission request launched, with this request code, for the fragment with this who id. */
class FragmentRecord(@JvmField val who: String?, @JvmField val requestCode: Int)
