// Stand-in for the Crashlytics report endpoint: records every report it receives.
package com.google.firebase.crashlytics.internal.send

import java.util.concurrent.CopyOnWriteArrayList

class ReportEndpoint {

    @JvmField
    val received = CopyOnWriteArrayList<String>()

    fun send(report: String) {
        received.add(report)
    }
}
