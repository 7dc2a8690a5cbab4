/*
 * Shows one violation report or tip-off passed in through the intent: its photos or video cover,
 * author, time, address, type, status, like count and a paged list of comments. onCreate binds the
 * views, reads the report and calls initViolationReportDetail, which fills the header and starts
 * the first comment fetch. Comment paging shares lastCommentId: each successful fetch stores the
 * id of the last comment received, and onLoadMore sends it to get the next page. onRefresh and a
 * sent comment reload from the start instead. The like state isLike comes from the first fetch,
 * and toggleLike flips it only after the server call succeeds.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.dto.ViolationReportCommentDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportComment;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportCommentAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.common.ImagePager2Activity;
import cn.teldenix.go.view.common.VideoPlayActivity;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import refactor.thirdpart.image.ImageLoadHelper;

public class ViolationReportDetailActivity extends GoBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Cursor for the next comment page: the id of the last comment shown, or null while none has
     * been loaded. loadMoreComment sends it, and getComment resets it to null when the list comes
     * back empty.
     */
    private Long lastCommentId;

    /**
     * Whether the current user has liked the report, as returned by the first comment fetch;
     * toggleLike uses it to choose between liking and un-liking.
     */
    private boolean isLike;

    @BindView(R.id.recyclerview_comment) RecyclerView commentRecyclerView;
    @BindView(R.id.relativelayout_image_list) View rlPhotoBanner;
    @BindView(R.id.convenientBanner) ConvenientBanner imageBanner;
    @BindView(R.id.rl_video_cover) View rlVideoCover;
    @BindView(R.id.img_cover) ImageView imgCover;
    @BindView(R.id.textview_current_image_count) TextView currentImageCountTextView;
    @BindView(R.id.textview_total_image_count) TextView totalImageCountTextView;
    @BindView(R.id.textview_name) TextView nameTextView;
    @BindView(R.id.textview_date_time) TextView dateTimeTextView;
    @BindView(R.id.imageview_avatar) ImageView avatarImageView;
    @BindView(R.id.textview_violation_report_type) TextView violationReportTypeTextView;
    @BindView(R.id.textview_address) TextView addressTextView;
    @BindView(R.id.textview_like_count) TextView likeCountTextView;
    @BindView(R.id.imagebutton_like) ImageButton likeImageButton;
    @BindView(R.id.et_comment) EditText commentEditText;
    @BindView(R.id.textview_report_content) TextView reportContentTextView;
    @BindView(R.id.textview_comment_label) TextView commentLableTextView;
    @BindView(R.id.textview_status) TextView statusTextView;
    @BindView(R.id.textview_prize_status) TextView prizeStatusTextView;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

    private ViolationReportCommentAdapter commentAdapter;

    private ViolationReportViewModel violationReportViewModel;

    /**
     * Extra key shared by newIntent and onCreate; both must use it for the report to arrive.
     */
    private static final String VIOLATION_REPORT_DATA = "violation_report_data";

    private ViolationReport violationReport;

    /**
     * onCreate reads the report back with getSerializableExtra, so it travels as a Serializable.
     * The activity dereferences it at once, so it must not be null.
     */
    public static Intent newIntent(Context context, ViolationReport data) {
        Intent intent = new Intent(context, ViolationReportDetailActivity.class);
        intent.putExtra(VIOLATION_REPORT_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_violation_report_detail);
        ButterKnife.bind(this);

        // Everything below dereferences violationReport, so the screen cannot start without this
        // extra.
        violationReport = (ViolationReport) getIntent().getSerializableExtra(VIOLATION_REPORT_DATA);

        // isViolationReport splits the screen into two modes, formal report and tip-off. The modes
        // differ in title, in which header fields are used and in the reportType code sent with
        // every comment and like request.
        if (violationReport.isViolationReport()) {
            titleText = "举报详情";
        } else {
            titleText = "爆料详情";
        }

        violationReportViewModel = new ViolationReportViewModel();

        // The listeners are attached before the first load, so pull-to-refresh and load-more route
        // to onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        initViolationReportDetail(violationReport);
    }

    private void initViolationReportDetail(ViolationReport violationReport) {
        // 关闭焦点
        commentRecyclerView.setFocusable(false);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The server code for the report kind is "0" for a formal report and "1" for a tip-off;
        // getComment, loadMoreComment, sendComment and toggleLike repeat the same mapping.
        String reportType = "1";
        if (violationReport.isViolationReport()) {
            reportType = "0";
        }
        Util.showHUD(this);
        // The first page is requested with a null cursor. This subscriber overrides only
        // onSuccess, while those in getComment and loadMoreComment also override onError.
        violationReportViewModel.getComment(violationReport.getId(), reportType, null)
                .subscribe(new GoObserver<ViolationReportCommentDTO>() {
                    @Override
                    public void onSuccess(ViolationReportCommentDTO violationReportComment) {
                        List<ViolationReportCommentDTO.CommentAndUser> comments =
                                violationReportComment.getComment();

                        commentRecyclerView.setLayoutManager(
                                new LinearLayoutManager(ViolationReportDetailActivity.this));
                        // loadMoreComment appends to this adapter, or creates it if this first
                        // page never arrived.
                        commentAdapter = new ViolationReportCommentAdapter(comments);
                        commentRecyclerView.setAdapter(commentAdapter);

                        // isAgree from the comment response is the only source of the initial like
                        // state and icon.
                        if (violationReportComment.isAgree()) {
                            isLike = true;
                            likeImageButton.setImageResource(R.drawable.icon_good);
                        } else {
                            isLike = false;
                            likeImageButton.setImageResource(R.drawable.icon_ungood);
                        }

                        // A null or empty first page hides the comment label and leaves
                        // lastCommentId null. Otherwise the last comment's id becomes the cursor;
                        // for example, a page ending with id 39 leaves 39 for the next load.
                        if (comments != null && comments.size() != 0) {
                            commentLableTextView.setVisibility(View.VISIBLE);
                            lastCommentId =
                                    comments.get(comments.size() - 1).getReportComment().getId();
                        } else {
                            commentLableTextView.setVisibility(View.GONE);
                        }
                    }
                });

        initReportPicture(violationReport);

        // Formal reports always show the anonymous avatar and name, and take time, address and
        // type from reportSj, wfdz and wfxwmc. Tip-offs take them from blsj, bldz and blzl.
        if (violationReport.isViolationReport()) {
            Picasso.with(avatarImageView.getContext()).load(R.drawable.icon_anonymous).into(avatarImageView);
            nameTextView.setText("匿名");
            // reportSj must be a numeric string, since Long.parseLong throws NumberFormatException
            // on null or non-digits. The tip-off branch checks blsj for null first.
            dateTimeTextView
                    .setText(Util.formatDate(Long.parseLong(violationReport.getReportSj()), "yyyy-MM-dd  HH:mm"));
            /**
             * 违法地址
             */
            addressTextView.setText(violationReport.getWfdz());

            violationReportTypeTextView.setText(violationReport.getWfxwmc());

            statusTextView.setText(getViolationReportStatusDescription(violationReport.getZt()));

            // The prize line appears only when zt is "1" and zjzt is "1" or "2". For example, zt
            // "1" with zjzt "2" shows the second prize label, while zt "0" or zjzt "0" hides the
            // line.
            if ("1".equals(violationReport.getZt())) {
                if ("1".equals(violationReport.getZjzt()) || "2".equals(violationReport.getZjzt())) {
                    prizeStatusTextView.setVisibility(View.VISIBLE);
                    if ("1".equals(violationReport.getZjzt())) {
                        prizeStatusTextView.setText("未领奖");
                    } else if ("2".equals(violationReport.getZjzt())) {
                        prizeStatusTextView.setText("已领奖");
                    }
                } else {
                    prizeStatusTextView.setVisibility(View.GONE);
                }
            } else {
                prizeStatusTextView.setVisibility(View.GONE);
            }
        } else {
            // blfs "0" marks an anonymous tip-off; any other value, including null, shows the
            // author's nickname and avatar.
            if ("0".equals(violationReport.getBlfs())) {
                // 0表示匿名举报,不用显示头像
                nameTextView.setText("匿名");
                Picasso.with(avatarImageView.getContext()).load(R.drawable.icon_anonymous).into(avatarImageView);
            } else {
                nameTextView.setText(violationReport.getNickname());

                Util.log("ddddddd", "violationReport.getAvatar()" + violationReport.getAvatar());
                Util.setAvatar(this, violationReport.getAvatar(), avatarImageView);
            }
            if (violationReport.getBlsj() != null) {
                dateTimeTextView
                        .setText(Util.formatDate(Long.parseLong(violationReport.getBlsj()), "yyyy-MM-dd  HH:mm"));
            }
            addressTextView.setText(violationReport.getBldz());
            violationReportTypeTextView.setText(getViolationReportTypeDescription(violationReport.getBlzl()));
        }

        reportContentTextView.setText(violationReport.getXqms());
        // toggleLike later parses the like count back from this TextView, so the text must stay a
        // plain integer string.
        likeCountTextView.setText(String.valueOf(violationReport.getDzsl()));
    }

    /**
     * Shows either a video cover that opens the player or a self-scrolling photo banner, never
     * both; each branch sets the visibility of both containers.
     */
    private void initReportPicture(final ViolationReport violationReport) {
        if (violationReport.isVideo()) {
            rlPhotoBanner.setVisibility(View.GONE);
            rlVideoCover.setVisibility(View.VISIBLE);

            ImageLoadHelper.getImageLoader().loadImage(this, imgCover, violationReport.getCoverUrl());

            rlVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoPath = violationReport.getVideoUrl();
                    // Taps do nothing when the report has no video URL.
                    if (videoPath != null) {
                        Intent intent = VideoPlayActivity.createIntent(ViolationReportDetailActivity
                                .this, videoPath, true, false, false);
                        ViolationReportDetailActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            rlPhotoBanner.setVisibility(View.VISIBLE);
            rlVideoCover.setVisibility(View.GONE);
            List<Long> imageUrls = new ArrayList<Long>();
            // Image ids that are null or 0 are skipped. For example, img1 12, img2 0 and img3 null
            // give [12] and a total of "1". showImage rebuilds the same list with the same rule.
            if (violationReport.getImg1() != null
                    && violationReport.getImg1().longValue() != 0) {
                imageUrls.add(violationReport.getImg1());
            }
            if (violationReport.getImg2() != null
                    && violationReport.getImg2().longValue() != 0) {
                imageUrls.add(violationReport.getImg2());
            }
            if (violationReport.getImg3() != null
                    && violationReport.getImg3().longValue() != 0) {
                imageUrls.add(violationReport.getImg3());
            }
            imageBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, imageUrls);
            totalImageCountTextView.setText(String.valueOf(imageUrls.size()));
            // The banner advances every 3000 ms, and each page change passes through the listener
            // below.
            imageBanner.startTurning(3000);
            imageBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the first image shows as 1. Nothing in this class
                    // sets the counter before a page is first selected.
                    currentImageCountTextView
                            .setText(String.valueOf(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            imageBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    Util.log(TAG, position + " clicked");
                    // The clicked position is not forwarded; the pager receives the whole image
                    // list.
                    showImage();
                }
            });
        }
    }

    /**
     * Maps zt codes "0" to "3" to their review labels; null or any other value returns an empty
     * string, which leaves the status line blank.
     */
    private String getViolationReportStatusDescription(String violationStatusStr) {
        String description = "";
        if ("0".equals(violationStatusStr)) {
            description = "审核中";
        } else if ("1".equals(violationStatusStr)) {
            description = "审核通过";
        } else if ("2".equals(violationStatusStr)) {
            description = "审核未通过";
        } else if ("3".equals(violationStatusStr)) {
            description = "恶意举报";
        }
        return description;
    }

    /**
     * Parses blzl as an int and maps 1, 2 and 3 to tip-off category labels. Null, text such as "
     * 2" and other numbers all return an empty string, because parseInt throws
     * NumberFormatException on the first two.
     */
    private String getViolationReportTypeDescription(String violationTypeStr) {
        String description = "";
        try {
            int violationType = Integer.parseInt(violationTypeStr);
            if (1 == violationType) {
                description = "路况分享";
            } else if (2 == violationType) {
                description = "违法曝光";
            } else if (3 == violationType) {
                description = "路怒吐槽";
            }
        } catch (NumberFormatException e) {

        }
        return description;
    }

    private void updateViolationDetail(ViolationReport violationReport) {

    }

    /**
     * Pull-to-refresh reloads the first page and replaces the adapter rather than appending.
     */
    @Override
    public void onRefresh() {
        getComment();
    }

    /**
     * Load-more fetches the page after lastCommentId and appends it.
     */
    @Override
    public void onLoadMore() {
        loadMoreComment();
    }

    /**
     * Reads the report field and applies the same null-or-zero filter as initReportPicture, so the
     * pager opens on the same images the banner shows.
     */
    private void showImage() {
        ArrayList<Long> imageList = new ArrayList<Long>();
        if (violationReport.getImg1() != null
                && violationReport.getImg1().longValue() != 0) {
            imageList.add(violationReport.getImg1());
        }
        if (violationReport.getImg2() != null
                && violationReport.getImg2().longValue() != 0) {
            imageList.add(violationReport.getImg2());
        }
        if (violationReport.getImg3() != null
                && violationReport.getImg3().longValue() != 0) {
            imageList.add(violationReport.getImg3());
        }
        Intent intent = new Intent(this, ImagePager2Activity.class);
        intent.putExtra("image", imageList);
        startActivity(intent);
    }

    /**
     * Blank input only shows a toast and sends nothing. Otherwise the comment is posted with type
     * "0" and the current user's id, on the same ViolationReportComment class that toggleLike
     * sends with type "1" or "-1". On success the box is cleared and the comments reload from the
     * first page, so the new comment appears.
     */
    @OnClick(R.id.btn_send) public void sendComment() {
        final User currentUser = Util.getCurrentUser();

        ViolationReportComment violationReportComment = new ViolationReportComment();
        violationReportComment.setReportId(violationReport.getId());
        if (violationReport.isViolationReport()) {
            violationReportComment.setReportType("0");
        } else {
            violationReportComment.setReportType("1");
        }
        final String commentContent = commentEditText.getText().toString();
        if (StringUtils.isEmpty(commentContent)) {
            showToast("请输入评论内容");
        } else {
            violationReportComment.setText(commentContent);
            violationReportComment.setType("0");
            violationReportComment.setUid(currentUser.getUserId());
            Util.showHUD(this);
            violationReportViewModel.addComment(violationReportComment)
                    .subscribe(new GoObserver<ViolationReportComment>() {
                        @Override
                        public void onSuccess(ViolationReportComment violationReportComment) {
                            commentEditText.setText("");
                            getComment();
                            // The label is shown here because getComment's success handler does
                            // not change its visibility.
                            commentLableTextView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Sends the stored cursor; while lastCommentId is still null this asks for the same first page
     * as getComment. The load-more spinner is stopped on both success and error, so the layout can
     * load again.
     */
    private void loadMoreComment() {
        String reportType = "1";
        if (violationReport.isViolationReport()) {
            reportType = "0";
        }

        Util.showHUD(this);
        violationReportViewModel.getComment(violationReport.getId(), reportType, lastCommentId)
                .subscribe(new GoObserver<ViolationReportCommentDTO>() {
                    @Override
                    public void onError() {
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onSuccess(ViolationReportCommentDTO violationReportComment) {
                        swipeToLoadLayout.setLoadingMore(false);

                        List<ViolationReportCommentDTO.CommentAndUser> comments =
                                violationReportComment.getComment();
                        // A null or empty page leaves the cursor and the list untouched, so the
                        // next load-more asks for the same page again.
                        if (comments != null && comments.size() > 0) {
                            if (commentAdapter == null) {
                                commentAdapter = new ViolationReportCommentAdapter(comments);
                                commentRecyclerView.setAdapter(commentAdapter);
                            } else {
                                commentAdapter.addViolationReportComment(comments);
                            }
                            lastCommentId =
                                    comments.get(comments.size() - 1).getReportComment().getId();
                        }
                    }
                });
    }

    /**
     * Reloads from the first page: the adapter is rebuilt from the response and the cursor reset,
     * so comments appended by earlier load-mores are dropped. The refresh spinner stops on success
     * and on error alike.
     */
    private void getComment() {
        String reportType = "1";
        if (violationReport.isViolationReport()) {
            reportType = "0";
        }

        Util.showHUD(this);
        violationReportViewModel.getComment(violationReport.getId(), reportType, null)
                .subscribe(new GoObserver<ViolationReportCommentDTO>() {
                    @Override
                    public void onError() {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ViolationReportCommentDTO violationReportComment) {
                        swipeToLoadLayout.setRefreshing(false);

                        List<ViolationReportCommentDTO.CommentAndUser> comments =
                                violationReportComment.getComment();

                        commentAdapter = new ViolationReportCommentAdapter(comments);
                        commentRecyclerView.setAdapter(commentAdapter);
                        if (comments != null && comments.size() != 0) {
                            lastCommentId =
                                    comments.get(comments.size() - 1).getReportComment().getId();
                        } else {
                            lastCommentId = null;
                        }
                    }
                });
    }

    /**
     * Sends type "-1" to remove a like and "1" to add one. For example, with isLike false and a
     * count of "5", it sends "1"; on success isLike becomes true, the icon changes to icon_good
     * and the count shows 6.
     */
    @OnClick(R.id.ll_like) public void toggleLike() {
        ViolationReportComment violationReportComment = new ViolationReportComment();
        violationReportComment.setReportId(violationReport.getId());
        if (violationReport.isViolationReport()) {
            violationReportComment.setReportType("0");
        } else {
            violationReportComment.setReportType("1");
        }

        if (isLike) {
            violationReportComment.setType("-1");
        } else {
            violationReportComment.setType("1");
        }
        User currentUser = Util.getCurrentUser();
        violationReportComment.setUid(currentUser.getUserId());
        Util.showHUD(this);
        violationReportViewModel.likeOrDislikeReport(violationReportComment).subscribe(new GoObserver() {
            @Override
            public void onSuccess(Object o) {
                // The state flips only after the server accepts; a failed call leaves the icon,
                // the count and isLike as they were.
                isLike = !isLike;

                String zanCountStr = likeCountTextView.getText().toString();
                int zanCount = 0;
                // An empty count text is read as 0; any other non-numeric text would make parseInt
                // throw NumberFormatException.
                if (zanCountStr != null && !"".equals(zanCountStr)) {
                    zanCount = Integer.parseInt(zanCountStr);
                }
                if (isLike) {
                    // like
                    likeImageButton.setImageResource(R.drawable.icon_good);
                    likeCountTextView.setText(String.valueOf(zanCount + 1));
                } else {
                    // no like
                    likeImageButton.setImageResource(R.drawable.icon_ungood);
                    likeCountTextView.setText(String.valueOf(zanCount - 1));
                }
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Posts a refresh request on the default EventBus every time this screen is destroyed,
        // whether or not anything changed, so subscribers for the main report list can reload.
        EventBus.getDefault().post(new ViolationReportEvent.NeedRefreshViolationReportMainPage());
    }

    /**
     * Banner page holder that shows one image id per page through Util.setImage. UpdateUI uses the
     * ImageView stored by createView, so createView must run first for each holder.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Long> {
        private ImageView imageView;

        @Override public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override public void UpdateUI(Context context, final int position, Long data) {
            Util.setImage(data, imageView);
        }
    }
}
