package connection

import io.reactivex.functions.Action

/**
 * The first step of the connect stream, which the gatt item follows (andThen). BridgeHelper.connectGatt
 * itself publishes CONNECTING and calls the stack once subscribed, so this step has nothing to add.
 */
class ConnectAction(connector: GattConnector, kind: Int) : Action {
    /**
     * Completes at once, so andThen moves straight on to the gatt item.
     */
    override fun run() {}
}
