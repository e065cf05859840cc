package connection

import io.reactivex.functions.Action
import state.GattLogger

/** The first step of a connect: logs which device is connected and how. */
class ConnectAction(private val connector: GattConnector, kind: Int) : Action {
    override fun run() = GattLogger.debug("Connecting to ${connector.device.address}, autoConnect ${connector.autoConnect}")
}
