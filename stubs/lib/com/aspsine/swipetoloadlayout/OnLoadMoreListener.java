/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), not served by any
 * registry: called when a load-more starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
