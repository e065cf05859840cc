package fragment

import java.util.ArrayDeque

/** A fragment manager's state: its pending permission requests, oldest first, and its fragment store. */
class FragmentHost {

    /**
     * A queue, so each result is matched to the oldest pending request.
     */
    @JvmField
    val pendingRequests = ArrayDeque<FragmentRecord>()

    @JvmField
    val store = FragmentStore()
}
