/*
 * Holds one RxJava Scheduler in a read-only property.
 */
package timing

import reactive.Scheduler

class SchedulerHolder(val scheduler: Scheduler)
