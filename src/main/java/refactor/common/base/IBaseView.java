/*
 * Contract a screen implements so a presenter can drive it: presenter binding, progress display,
 * toasts and closing the page.
 */
package refactor.common.base;

public interface IBaseView<T> {
    /**
     * 绑定Presenter
     */
    void setPresenter(T presenter);

    /**
     * 显示进度
     */
    void showProgress(String msg);

    /**
     * 隐藏进度
     */
    void hideProgress();

    /**
     * @param msg 提示Toast
     */
    void showToast(String msg);

    /**
     * 提示Toast
     */
    void showToast(int strId);

    /**
     * finish当前页面
     */
    void finish();
}
