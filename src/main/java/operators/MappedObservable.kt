package operators

import io.reactivex.functions.Function
import reactive.Flow
import reactive.Stream

/** The source's items mapped by the mapper. */
class MappedObservable(source: Stream, mapper: Function<Any?, Any?>, kind: Int) : Flow(source.map(mapper))
