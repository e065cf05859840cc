package app.measurement

/**
 * Every code maps, so an unknown stored code reads as uninitialized instead of failing.
 */
object StateLookup {
    /** '+' policy, '0' denied, '1' granted; '-' and any other code uninitialized. */
    @JvmStatic
    fun fromCode(code: Char): InitState = when (code) {
        '+' -> InitState.POLICY
        '0' -> InitState.DENIED
        '1' -> InitState.GRANTED
        else -> InitState.UNINITIALIZED
    }
}
