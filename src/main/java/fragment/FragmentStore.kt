package fragment

/** The host's active fragments by who id. */
class FragmentStore {

    @JvmField
    val active = HashMap<String, Any>()

    fun findActiveFragment(who: String?): Any? = active[who]
}
