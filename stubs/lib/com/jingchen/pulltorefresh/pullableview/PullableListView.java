/*
 * Stand-in for jingchen's PullToRefresh source library (com.jingchen.pulltorefresh), never
 * published: the list that PullToRefreshLayout pulls; whether it can be pulled (at its top/bottom)
 * is asked through View.canScrollVertically, so it needs nothing beyond ListView.
 */
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
