package app.measurement

/** A consent state, as StateLookup reads it from a one-character code. */
enum class InitState { UNINITIALIZED, POLICY, DENIED, GRANTED }
