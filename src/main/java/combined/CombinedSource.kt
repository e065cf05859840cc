package combined

import io.reactivex.Completable
import io.reactivex.CompletableSource
import reactive.Flow
import reactive.Stream

/** The items of next once first has completed (andThen). */
class CombinedSource(first: CompletableSource, next: Stream, kind: Int) : Flow(Completable.wrap(first).andThen(next))
