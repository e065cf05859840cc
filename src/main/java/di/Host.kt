/*
 * Another name for provider.Provider; both names denote one type.
 */
package di

typealias Host = provider.Provider
