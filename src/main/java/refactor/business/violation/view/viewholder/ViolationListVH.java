/*
 * Fills one row of the violation list from a ViolationInfo. getLayoutResId names the row layout,
 * and updateView writes four formatted values into the TextViews bound by @BindView.
 */
package refactor.business.violation.view.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import cn.teldenix.go.R;

import refactor.business.violation.model.bean.ViolationInfo;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.utils.TimeUtils;

public class ViolationListVH extends BaseViewHolder<ViolationInfo> {

    @BindView(R.id.jdsbh)
    TextView mTvJdsbh; // 决定书编号
    @BindView(R.id.clsj)
    TextView mTvClsj; // 处理时间
    @BindView(R.id.fkje)
    TextView mTvFkje; // 罚款金额
    @BindView(R.id.kf)
    TextView mTvKf; // 扣分

    @Override
    public int getLayoutResId() {
        return R.layout.item_violation_list;
    }

    @Override
    public void updateView(ViolationInfo data, int position) {
        // A null item writes nothing, so the views keep whatever they showed before.
        if (data != null) {
            mTvJdsbh.setText(data.jdsbh);
            mTvClsj.setText(TimeUtils.getYYMMddHHmmss(data.clsj));
            // Evaluated left to right, numeric fields are summed before the suffix is added, while
            // string fields are simply joined.
            mTvFkje.setText(data.fkje + data.znj + "元");
            mTvKf.setText(data.wfjfs + "分");
        }
    }
}
