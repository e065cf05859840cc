package queue

import java.util.concurrent.LinkedBlockingQueue

/** Operations waiting their turn, oldest first. */
class OperationQueue : LinkedBlockingQueue<Any>()
