/*
 * Declares Factory as a Provider subtype that adds no members.
 */
package inject

import provider.Provider

interface Factory : Provider
