/*
 * Callback that receives the data item of a clicked list row.
 */
package cn.teldenix.go.view.adapter;

public interface OnRecyclerViewItemClicked<T> {
    void onItemClicked(T data);
}
