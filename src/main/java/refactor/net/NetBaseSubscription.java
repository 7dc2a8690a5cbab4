package refactor.net;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetBaseSubscription {

    /**
     * Runs the request on the io scheduler and hands its results to the subscriber on the main
     * thread; the returned subscription cancels it.
     */
    public static <T> Subscription subscription(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
