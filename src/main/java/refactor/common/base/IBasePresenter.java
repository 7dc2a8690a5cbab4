/*
 * Serializable presenter contract with a paired subscribe and unsubscribe.
 */
package refactor.common.base;

import java.io.Serializable;

public interface IBasePresenter extends Serializable {
    void subscribe();

    void unsubscribe();
}
