/*
 * Declares an empty type with no members or state.
 */
package settings

class AppSettings
