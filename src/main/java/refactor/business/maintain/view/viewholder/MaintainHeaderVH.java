/*
 * Header row for the maintenance list: it inflates view_maintain_header and, each time it is
 * bound, makes the whole row run the click listener given at construction, ignoring the data and
 * position.
 */
package refactor.business.maintain.view.viewholder;

import android.view.View;

import cn.teldenix.go.R;

import refactor.common.baseui.BaseViewHolder;

public class MaintainHeaderVH extends BaseViewHolder {

    private View.OnClickListener mClickListener;

    public MaintainHeaderVH(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void updateView(Object viewData, int position) {
        mItemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_maintain_header;
    }
}
