package refactor.common.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: every request a presenter starts is added to mSubscriptions, and
 * unsubscribe() cancels those still running.
 */
public class BasePresenter implements IBasePresenter {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
