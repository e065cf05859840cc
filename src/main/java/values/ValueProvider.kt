package values

/**
 * Same type as Provider, so a lambda converts the same way.
 */
typealias ValueProvider = provider.Provider
