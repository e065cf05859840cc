/*
 * Each config gets its own OperationQueue, made along with the config.
 */
package gatt

import queue.OperationQueue

class GattConfig {
    val queue = OperationQueue()
}
