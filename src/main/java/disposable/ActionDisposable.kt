package disposable

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action

/** Runs the action once, on the first dispose. */
class ActionDisposable(action: Action) : Disposable by Disposables.fromAction(action)
