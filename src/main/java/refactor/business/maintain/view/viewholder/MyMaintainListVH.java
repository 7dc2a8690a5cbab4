/*
 * Binds one maintenance order to item_my_maintain: createView looks the four views up once, and
 * updateView, called for each position, fills them. The picture loads through the app's image
 * loader with loading and failure placeholders; order number and amount are formatted through
 * string resources.
 */
package refactor.business.maintain.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;

import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.common.baseui.BaseViewHolder;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * 我的保养订单子项：图片、订单号、金额、时间
 */
public class MyMaintainListVH extends BaseViewHolder<MyMaintainListInfo> {

    private ImageView mImgOrder;
    private TextView mTvOrderNo;
    private TextView mTvMoney;
    private TextView mTvTime;

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        mImgOrder = (ImageView) view.findViewById(R.id.img_order);
        mTvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
        mTvMoney = (TextView) view.findViewById(R.id.tv_order_money);
        mTvTime = (TextView) view.findViewById(R.id.tv_order_time);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_maintain;
    }

    @Override
    public void updateView(MyMaintainListInfo data, int position) {
        // With null data the reused row keeps the values of the order it showed before.
        if (data != null) {
            ImageLoadHelper.getImageLoader().loadImage(mContext, mImgOrder, data.imgUrl,
                    R.drawable.img_load_inflist_ing, R.drawable.img_load_inflist_fail);
            // The order number fills the placeholder in my_maintain_order_no; the wording comes
            // from resources.
            mTvOrderNo.setText(mContext.getString(R.string.my_maintain_order_no, data.orderNo));
            mTvMoney.setText(mContext.getString(R.string.my_maintain_money, data.money));
            // The time string is shown as received, with no formatting.
            mTvTime.setText(data.time);
        }
    }
}
