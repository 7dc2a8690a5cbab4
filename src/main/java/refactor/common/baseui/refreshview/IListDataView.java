/*
 * States a list screen can switch between: loading, list, error, empty.
 */
package refactor.common.baseui.refreshview;

public interface IListDataView {
    void showLoading();
    void showList(boolean isAnim);
    void showError();
    void showEmpty();
}
