package refactor.common.baseui.refreshview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A single placeholder view that switches among the loading, empty, error and nothing states
 * inside its parent.
 */
public interface IEmptyView {
    /**
     * Add an empty view to the parent layout
     * @param parent
     */
    void attach(ViewGroup parent);

    void setLoadingView(View emptyView);

    void setEmptyText(String emptyText);

    void setEmptyIcon(int emptyResId);

    void setEmptyView(View emptyView);

    void setErrorText(String errorText);

    void setErrorIcon(int errorResId);

    void setErrorView(View errorView);

    /**
     * 展示加载中
     */
    void showLoading();
    /**
     * The String overloads below replace the default message for that state.
     */
    void showLoading(String str);

    /**
     * 展示空
     */
    void showEmpty();
    void showEmpty(String str);

    /**
     * 展示错误
     */
    void showError();
    void showError(String str);

    /**
     * 不加载
     */
    void showNothing();

    /**
     * Retry listener
     * @param listener
     */
    void setRetryListener(View.OnClickListener listener);

    View getView();
}
