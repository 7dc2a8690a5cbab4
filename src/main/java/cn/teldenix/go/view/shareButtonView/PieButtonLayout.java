/*
 * Places item views on concentric rings around a center set with setCenter. makeItem builds a
 * TextView with its icon above the label. addItem adds that view as a child and sends its clicks
 * to the OnItemClickListener. onMeasure lets each child take its natural size, and onLayout
 * centres each child on a ring whose radius grows with its level. Positions depend on the center
 * and on the order in which items were added.
 */
package cn.teldenix.go.view.shareButtonView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.model.entitiy.PieItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons laid out on a circle around a center point (the share menu): each item is an icon with
 * its label; the items of one level share a ring, evenly spaced, the first at the top.
 */
public class PieButtonLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(PieItem item);
    }

    private final List<PieItem> items = new ArrayList<>();
    private int centerX;
    private int centerY;
    private OnItemClickListener listener;

    public PieButtonLayout(Context context) {
        super(context);
    }

    /** The center of the circle, in this layout's coordinates. */
    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
        // Every position depends on the center, so a new layout pass is requested.
        requestLayout();
    }

    /**
     * This only builds the item; it appears only after it is passed to addItem.
     */
    public PieItem makeItem(int imageResId, int level, String text) {
        TextView view = new TextView(getContext());
        view.setCompoundDrawablesWithIntrinsicBounds(0, imageResId, 0, 0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return new PieItem(view, level, text);
    }

    public void addItem(final PieItem item) {
        items.add(item);
        // The listener is looked up at click time, so it may be set before or after items are
        // added.
        item.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        addView(item.getView());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without limits so each takes its own size, which onLayout uses to
        // centre it on its point.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Until setCenter is called the center is 0,0, so the ring is 0 and every item is centred
        // on the corner. Example: center 400,300 gives a ring of 150, so level 0 sits 150 px out
        // and level 1 sits 300 px out.
        int ring = Math.min(centerX, centerY) / 2;
        for (PieItem item : items) {
            int count = 0;
            int index = 0;
            // Counts the items on this item's level and finds this item's place among them, in the
            // order they were added. This runs for every item, so the layout time grows with the
            // square of the item count.
            for (PieItem other : items) {
                if (other.getLevel() == item.getLevel()) {
                    if (other == item) {
                        index = count;
                    }
                    count++;
                }
            }
            // Subtracting a quarter turn puts index 0 straight up, because screen y grows
            // downward. Four items on one level land at the top, right, bottom and left.
            double angle = 2 * Math.PI * index / count - Math.PI / 2;
            int radius = ring * (item.getLevel() + 1);
            View view = item.getView();
            // Subtracting half the measured size centres the view on its point on the ring.
            int x = centerX + (int) (radius * Math.cos(angle)) - view.getMeasuredWidth() / 2;
            int y = centerY + (int) (radius * Math.sin(angle)) - view.getMeasuredHeight() / 2;
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }
}
