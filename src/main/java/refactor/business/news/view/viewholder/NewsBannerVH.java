/*
 * Holds banner pages and headline in fields and draws them in showBanner and showHeadLine, which
 * both return early until mItemView exists. The setters store and redraw at once; updateView draws
 * from the fields, not from its argument, so the list's bind is what first shows data stored
 * earlier. Taps go to the OnBannerListener with the item shown, and the touch listener from the
 * constructor is put on every banner page.
 */
package refactor.business.news.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

import refactor.business.news.model.bean.NewsInfo;
import refactor.common.baseui.BaseViewHolder;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * Header of the home news tab: a turning banner of the recommended pictures and one headline.
 * Either part is hidden while it has nothing to show. Data set before the header's view exists
 * is shown when the view is bound.
 */
public class NewsBannerVH extends BaseViewHolder<NewsInfo> {

    /**
     * Receives taps: the banner item or the headline item, as they were when drawn.
     */
    public interface OnBannerListener {
        void onBanner(NewsInfo bannerInfo);

        void onHeadLine(NewsInfo headLineInfo);
    }

    private View.OnTouchListener mOnTouchListener;
    private OnBannerListener mListener;
    private List<NewsInfo> mBannerList;
    private NewsInfo mHeadLineInfo;

    public NewsBannerVH(View.OnTouchListener onTouchListener, OnBannerListener listener) {
        mOnTouchListener = onTouchListener;
        mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_news_banner;
    }

    @Override
    public void updateView(NewsInfo data, int position) {
        showBanner();
        showHeadLine();
    }

    public void setBannerList(List<NewsInfo> bannerList) {
        mBannerList = bannerList;
        showBanner();
    }

    public void setHeadLineInfo(NewsInfo headLineInfo) {
        mHeadLineInfo = headLineInfo;
        showHeadLine();
    }

    @SuppressWarnings("unchecked")
    private void showBanner() {
        if (mItemView == null) {
            return;
        }
        ConvenientBanner<NewsInfo> banner = (ConvenientBanner<NewsInfo>) mItemView.findViewById(R.id.banner_news);
        // Null and empty lists both hide the banner and stop it turning, so no timer runs on a
        // hidden header.
        if (mBannerList == null || mBannerList.isEmpty()) {
            banner.stopTurning();
            banner.setVisibility(View.GONE);
            return;
        }
        // Held in a final local so the click listener indexes the list that was drawn, even if a
        // later setBannerList swaps the field.
        final List<NewsInfo> bannerList = mBannerList;
        banner.setVisibility(View.VISIBLE);
        banner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, bannerList);
        // Two drawables for the page dots, unselected then selected.
        banner.setPageIndicator(new int[]{R.drawable.icon_indicator_unselected, R.drawable.icon_indicator_selected});
        // A single picture gets no dots and no turning; two or more turn every 3000 ms, i.e. 3
        // seconds.
        banner.setPointViewVisible(bannerList.size() > 1);
        if (bannerList.size() > 1) {
            banner.startTurning(3000L);
        } else {
            banner.stopTurning();
        }
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is the page index in bannerList, e.g. position 1 sends the second
                // item.
                mListener.onBanner(bannerList.get(position));
            }
        });
    }

    private void showHeadLine() {
        if (mItemView == null) {
            return;
        }
        View headLine = mItemView.findViewById(R.id.ll_headline);
        // A null headline hides the whole headline row.
        if (mHeadLineInfo == null) {
            headLine.setVisibility(View.GONE);
            return;
        }
        // Held like bannerList, so a tap reports the headline whose title is on screen.
        final NewsInfo headLineInfo = mHeadLineInfo;
        headLine.setVisibility(View.VISIBLE);
        ((TextView) mItemView.findViewById(R.id.tv_headline_title)).setText(headLineInfo.title);
        headLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHeadLine(headLineInfo);
            }
        });
    }

    /**
     * One banner page: the picture with its title along the bottom.
     */
    private class BannerHolder implements Holder<NewsInfo> {
        private ImageView mImageView;
        private TextView mTitleView;

        @Override
        public View createView(Context context) {
            FrameLayout page = new FrameLayout(context);
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is MATCH_PARENT, so the picture fills the page; the title below uses -2,
            // WRAP_CONTENT, for its height and sits at the bottom.
            page.addView(mImageView, new FrameLayout.LayoutParams(-1, -1));
            mTitleView = new TextView(context);
            mTitleView.setTextColor(Color.WHITE);
            // Black at alpha 0x66, about 40% opaque, behind the white title text.
            mTitleView.setBackgroundColor(0x66000000);
            // 8 dp in pixels: at a density of 2.0 this is 16 px, cast down to an int.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            mTitleView.setPadding(padding, padding, padding, padding);
            page.addView(mTitleView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            // Dragging a page keeps the list's pull-to-refresh from starting.
            page.setOnTouchListener(mOnTouchListener);
            return page;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsInfo data) {
            // The picture comes from typeImg, with the list placeholders while loading and on
            // failure.
            ImageLoadHelper.getImageLoader().loadImage(context, mImageView, data.typeImg,
                    R.drawable.img_load_inflist_ing, R.drawable.img_load_inflist_fail);
            mTitleView.setText(data.title);
        }
    }
}
