/*
 * View contract that adds replacing the shown list to IBaseView.
 */
package refactor.common.base;

import java.util.List;

public interface IBaseListView<T,K> extends IBaseView<T> {

    /**
     * 刷新列表
     */
    void reloadList(List<K> list);

}
