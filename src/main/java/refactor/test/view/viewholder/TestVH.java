/*
 * Shows one GoService as a grid cell. createView inflates the layout and keeps its icon and name
 * views, so updateView only fills them for each position.
 */
package refactor.test.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.GoService;

import refactor.common.baseui.BaseViewHolder;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * One service of the sample grid: its icon and name, in the home page's grid cell.
 */
public class TestVH extends BaseViewHolder<GoService> {

    private ImageView mImgIcon;
    private TextView mTvName;

    @Override
    public View createView(ViewGroup parent) {
        // The base class inflates the layout named by getLayoutResId; the lookups below depend on
        // that layout's ids.
        View view = super.createView(parent);
        mImgIcon = (ImageView) view.findViewById(R.id.imageview_icon);
        // The name goes into the view with this id, whatever its name suggests.
        mTvName = (TextView) view.findViewById(R.id.textview_violation_comment);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.recyclerview_item_app;
    }

    @Override
    public void updateView(GoService data, int position) {
        // A null item leaves the cell showing whatever it was last bound to.
        if (data != null) {
            mTvName.setText(data.getName());
            // One drawable serves as both the loading and the failure image.
            ImageLoadHelper.getImageLoader().loadImage(mContext, mImgIcon, data.getIcon(),
                    R.drawable.icon_placeholder, R.drawable.icon_placeholder);
        }
    }
}
