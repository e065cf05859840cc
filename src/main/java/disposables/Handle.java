package disposables;

import io.reactivex.disposables.Disposable;

/** A subscription handle: disposing it ends the subscription. */
public interface Handle extends Disposable {
}
