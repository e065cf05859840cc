package app.random

import java.util.Random

/** A source of random numbers; subclasses decide which generator a caller gets. */
abstract class RandomSource {
    /**
     * Whether each call gives a new or a shared Random is up to the subclass.
     */
    abstract fun getRandom(): Random
}
