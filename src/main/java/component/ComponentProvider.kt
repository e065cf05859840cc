/*
 * A Provider subtype that adds no members of its own.
 */
package component

import provider.Provider

interface ComponentProvider : Provider
