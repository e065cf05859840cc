package fragment

/** The host's active fragments by who id. */
class FragmentStore {

    @JvmField
    val active = HashMap<String, Fragment>()

    /**
     * A null or unknown who gives null; HashMap accepts a null key.
     */
    fun findActiveFragment(who: String?): Fragment? = active[who]
}
