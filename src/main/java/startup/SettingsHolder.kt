package startup

import reporting.ReportController

/** Startup's hold on the report controller that the app settings unblock. */
class SettingsHolder(@JvmField val controller: ReportController)
