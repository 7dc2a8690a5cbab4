/*
 * Reserves room below each RecyclerView row and paints the divider drawable into that room.
 * getItemOffsets adds the drawable's intrinsic height as a bottom offset for every child. onDraw,
 * which RecyclerView runs before drawing the rows, sets the drawable's bounds to that gap for each
 * attached child and then draws it. Both methods read the same height, so the space and the
 * painted line match.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teldenix.go.R;

/**
 * Draws a divider drawable (R.drawable.line_divider unless another is given) under every row, as
 * high as the drawable's intrinsic height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerItemDecoration(Context context) {
        this(context, R.drawable.line_divider);
    }

    public DividerItemDecoration(Context context, int dividerResId) {
        mDivider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets space; left, top and right stay 0, so rows keep their full width
        // and the first row sits flush at the top.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just past the row's bottom margin, which is where the reserved
            // offset starts; e.g. a child ending at 200 with a 10 px margin and a 2 px drawable is
            // painted from 210 to 212.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(child.getLeft(), top, child.getRight(), bottom);
            mDivider.draw(c);
        }
    }
}
