package completable

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Action

/** Runs the action on subscription, then completes (fromAction). */
class ActionCompletable(action: Action, kind: Int) : CompletableSource by Completable.fromAction(action)
