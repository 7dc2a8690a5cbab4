/*
 * Callbacks for refreshing a list and for loading more items.
 */
package refactor.common.baseui.refreshview;

public interface IRefreshListener {
    /**
     *  刷新
     */
    void onRefresh();

    /**
     *  加载
     */
    void onLoadMore();
}
