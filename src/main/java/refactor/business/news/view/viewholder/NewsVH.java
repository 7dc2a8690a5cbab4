/*
 * Fills one news list row from a NewsInfo. getLayoutResId names the row layout, and updateView
 * writes the item's image, title, date, view count and comment count into the bound views.
 */
package refactor.business.news.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.teldenix.go.R;

import refactor.business.news.model.bean.NewsInfo;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.utils.TimeUtils;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * 文章列表子项
 */

public class NewsVH extends BaseViewHolder<NewsInfo> {
    @BindView(R.id.img_head) ImageView mImgHead;
    @BindView(R.id.tv_news_title) TextView mTvTitle;
    @BindView(R.id.tv_news_date) TextView mTvDate;
    @BindView(R.id.tv_scan_num) TextView mTvScanNum;
    @BindView(R.id.tv_comment_num) TextView mTvCommentNum;
    /**
     * Bound but never written by updateView.
     */
    @BindView(R.id.view_line) View mLine;

    @Override
    public int getLayoutResId() {
        return R.layout.item_news;
    }

    @Override
    public void updateView(NewsInfo data, int position) {

        // A null item leaves the views showing whatever they held before.
        if (data != null) {
            // Loads typeImg into the head image and hands the loader two drawables as its fallback
            // images.
            ImageLoadHelper.getImageLoader().loadImage(mContext, mImgHead, data.typeImg,
                    R.drawable.img_load_inflist_ing, R.drawable.img_load_inflist_fail);
            mTvTitle.setText(data.title);
            mTvDate.setText(TimeUtils.getMMDDByStr(data.releaseDate));

            // Both counts are formatted through the string resources news_scan_num and
            // news_commend_num.
            mTvScanNum.setText(mContext.getString(R.string.news_scan_num, data.views));
            mTvCommentNum.setText(mContext.getString(R.string.news_commend_num, data.comments));
        }

    }
}
