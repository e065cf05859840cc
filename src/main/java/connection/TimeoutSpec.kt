/*
 * A timeout length with the scheduler it is timed on; no unit is stored.
 */
package connection

import reactive.Scheduler

class TimeoutSpec(val timeout: Long, val scheduler: Scheduler)
