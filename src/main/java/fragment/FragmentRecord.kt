package fragment

/** A permission request launched for the fragment with this who id. */
class FragmentRecord(@JvmField val who: String?)
