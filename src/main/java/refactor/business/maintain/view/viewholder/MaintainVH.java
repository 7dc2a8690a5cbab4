/*
 * Row of the maintenance package list showing only the package picture: createView finds the
 * ImageView in item_maintain once, and updateView loads the picture URL into it through the app's
 * image loader, with placeholder drawables while loading and on failure.
 */
package refactor.business.maintain.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teldenix.go.R;

import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.common.baseui.BaseViewHolder;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * 保养套餐列表子项：套餐图片
 */
public class MaintainVH extends BaseViewHolder<MaintainInfo> {

    private ImageView mImgPackage;

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        mImgPackage = (ImageView) view.findViewById(R.id.img_package);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_maintain;
    }

    @Override
    public void updateView(MaintainInfo data, int position) {
        // A null item leaves whatever picture the reused view showed last.
        if (data != null) {
            ImageLoadHelper.getImageLoader().loadImage(mContext, mImgPackage, data.TImgUrl,
                    R.drawable.img_load_inflist_ing, R.drawable.img_load_inflist_fail);
        }
    }
}
