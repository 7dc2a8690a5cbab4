/*
 * Holds the current user in a static field and pushes each new value through a PublishSubject. A
 * subscriber sees only users set after it subscribes; getCurrentUser reads the latest value
 * directly.
 */
package cn.teldenix.go.viewmodel.observable;

import cn.teldenix.go.model.entitiy.User;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UserObservable {
    private static UserObservable instance;
    /**
     * Static, so every instance shares this value, while each instance has its own subject.
     */
    private static User currentUser;
    private PublishSubject<User> subject;

    public UserObservable() {
        subject = PublishSubject.create();
    }

    public static UserObservable getInstance() {
        if(instance == null)
            instance = new UserObservable();

        return instance;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
        subject.onNext(currentUser);
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public Observable<User> getCurrentUserObservable() {
        return subject;
    }
}
