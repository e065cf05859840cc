package operators

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import reactive.Flow

/** Observable.create over the adapter. */
class CreateObservable(adapter: ObservableOnSubscribe<Any?>, kind: Int) : Flow(Observable.create(adapter))
