package refactor.business.violation.view.viewholder;

import android.widget.TextView;

import cn.teldenix.go.R;

import refactor.common.baseui.BaseViewHolder;

/**
 * The header of the violation list: whose fines are listed (a licence number or a plate). The
 * title may be set before the list has made the header's view; it is shown once the view exists.
 */
public class ViolationListHeaderVH extends BaseViewHolder<Object> {

    private String mTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.item_violation_list_header;
    }

    @Override
    public void updateView(Object data, int position) {
        ((TextView) mItemView.findViewById(R.id.tv_header_title)).setText(mTitle);
    }

    public void setHeaderTitle(String title) {
        mTitle = title;
        if (mItemView != null) {
            updateView(null, 0);
        }
    }
}
