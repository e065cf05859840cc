package merge

import reactive.Flow

/** The items of every source the array emits, merged; the first error ends it (merge). */
class MergedFlow(sources: SourceArray, bufferSize: Int) : Flow(sources.flatMap({ it }, false, Int.MAX_VALUE, bufferSize))
