/*
 * Shows one dealer's details from the serialized ActivityAndFoutsDTO passed in the intent and
 * pages its comments into a RecyclerView. onCreate binds the views, registers with EventBus and
 * fills the header, then asks the presenter for comments. Results arrive as
 * AuthorizedDealerEvent.Comments and are appended to the adapter. Pulling up to load asks for the
 * page after the adapter's last comment id. An AddComment event clears the list, bumps the local
 * count and starts again from the first page. Click handlers open the current promotion, dial the
 * dealer, show its location on a map, or open the add-comment screen.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AuthorizedDealerEvent;
import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.entitiy.AuthorizedDealerComment;
import cn.teldenix.go.model.entitiy.FoursInfo;
import cn.teldenix.go.model.entitiy.FsActivity;
import cn.teldenix.go.presenter.AuthorizedDealerPresenter;
import cn.teldenix.go.presenter.IAuthorizedDealerPresenter;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.AuthorizedDealerCommentAdapter;
import cn.teldenix.go.view.common.MapActivity;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baoyz.actionsheet.ActionSheet;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import refactor.common.webview.CommonWebViewActivity;

public class AuthorizedDealerActivity extends GoBaseActivity implements OnLoadMoreListener {

    @BindView(R.id.swipe_target2)
    RecyclerView authorizedDealerCommentRecyclerView;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.textview_authorized_dealer_name)
    TextView authorizedDealerNameTextView;

    @BindView(R.id.imageview_authorized_dealer_score)
    ImageView authorizedDealerScoreImageView;

    @BindView(R.id.textview_authorized_dealer_address)
    TextView authorizedDealerAddressTextView;

    @BindView(R.id.textview_comment)
    TextView commentTextView;

    @BindView(R.id.imageview_background)
    ImageView backgroundImageView;

    @BindView(R.id.photoview_full_screen)
    PhotoView fullScreenPhotoView;

    @BindView(R.id.relativelayout_authorized_dealer_notice)
    RelativeLayout authorizedDealerNoticeRelativeLayout;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.textview_distance)
    TextView distanceTextView;

    /**
     * Read once from the intent in onCreate. Every handler below reads the dealer's FoursInfo
     * through it, and onAddCommentSuccess updates its comment count in place.
     */
    private ActivityAndFoutsDTO authorizedDealerInfo;

    private IAuthorizedDealerPresenter authorizedDealerPresenter;

    private AuthorizedDealerCommentAdapter adapter;

    /**
     * Kept in the same order as the texts fed to the marquee, so the marquee's current position
     * indexes into this list.
     */
    private List<FsActivity> activityList;

    private ActionSheet makePhoneCallActionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_authorized_dealer);
        // Must come before initAuthorizedDealerInfo, which reads it right away. The launching code
        // has to put an ActivityAndFoutsDTO under this key.
        authorizedDealerInfo = (ActivityAndFoutsDTO) getIntent().getSerializableExtra("authorizedDealerInfo");
        authorizedDealerPresenter = new AuthorizedDealerPresenter();
        titleText = "4S店详情";
        ButterKnife.bind(this);
        // Registered before initAuthorizedDealerInfo issues the first comment request, so the
        // Comments event that request produces has a subscriber. onDestroy unregisters.
        EventBus.getDefault().register(this);
        initAuthorizedDealerInfo();
    }

    private void initAuthorizedDealerInfo() {

        authorizedDealerCommentRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        authorizedDealerCommentRecyclerView.setLayoutManager(layoutManager);
        authorizedDealerCommentRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The adapter starts empty, and rows arrive through onGetAuthorizedDealerComments. It also
        // receives the background and full-screen views that dismissFullScreenImage later hides.
        List<AuthorizedDealerComment.CommentItem> commentList = new ArrayList<>();
        adapter = new AuthorizedDealerCommentAdapter(commentList, backgroundImageView, fullScreenPhotoView);
        authorizedDealerCommentRecyclerView.setAdapter(adapter);

        activityList = authorizedDealerInfo.getActivity();
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The promotion banner is shown only when the dealer has at least one activity. Its texts
        // scroll in the marquee in list order.
        if (activityList != null && activityList.size() > 0) {
            authorizedDealerNoticeRelativeLayout.setVisibility(View.VISIBLE);
            List<String> info = new ArrayList<>();

            for (FsActivity activity : activityList) {
                info.add(activity.getActivityText());
            }

            marqueeView.startWithList(info);
        } else {
            authorizedDealerNoticeRelativeLayout.setVisibility(View.GONE);
        }

        FoursInfo authorizedDealer = authorizedDealerInfo.getFsInfo();
        authorizedDealerNameTextView.setText(authorizedDealer.getName());
        setStar(authorizedDealer.getStar());
        authorizedDealerAddressTextView.setText(authorizedDealer.getAddress());
        // The count goes inside parentheses, so 12 comments gives a label ending in (12).
        // onAddCommentSuccess rewrites the label the same way.
        commentTextView.setText("车友点评(" + authorizedDealer.getCommentNum() + ")");
        distanceTextView.setText(authorizedDealerInfo.getDistance());
        // A null last id asks for the first page of comments. onLoadMore passes the last loaded id
        // instead.
        authorizedDealerPresenter.getCommentForAuthorizedDealer(String.valueOf(authorizedDealer.getId()), null);

        // Turns on PhotoView's gesture zoom for the full-screen image.
        fullScreenPhotoView.enable();
    }

    private List<FsActivity> mockActivity() {

        List<FsActivity> activityList = new ArrayList<>();
        FsActivity activity = new FsActivity();
        activity.setActivityText("hello world1111");
        activity.setActivityUrl("http://www.baidu.com");

        FsActivity activity2 = new FsActivity();
        activity2.setActivityText("Hello world 222222");
        activity2.setActivityUrl("htttp://www.v2ex.com");

        activityList.add(activity);
        activityList.add(activity2);

        return activityList;

    }

    /**
     * Maps the rating string to a star image by exact text match, in half-star steps from 0.0 to
     * 5.0. A value such as 3 or 3.50 falls to default and leaves the image as it was. A null star
     * throws NullPointerException from the string switch, so the dealer must carry a rating.
     */
    private void setStar(String star) {
        switch (star) {
            case "0.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_0star);
                break;
            case "0.5":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_0_5star);
                break;
            case "1.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_1star);
                break;
            case "1.5":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_1_5star);
                break;
            case "2.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_2star);
                break;
            case "2.5":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_2_5star);
                break;
            case "3.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_3star);
                break;
            case "3.5":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_3_5star);
                break;
            case "4.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_4star);
                break;
            case "4.5":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_4_5star);
                break;
            case "5.0":
                authorizedDealerScoreImageView.setImageResource(R.drawable.icon_5star);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.textview_see_detail)
    public void onAuthorizedDealerNoticeClicked() {
        // The marquee was started with activityList's texts in order, so its position picks the
        // matching activity's URL.
        int currentPosition = marqueeView.getPosition();
        Intent intent = CommonWebViewActivity.createIntent(this, "", activityList.get(currentPosition).getActivityUrl());
        startActivity(intent);
    }

    @OnClick(R.id.imagebutton_phone)
    public void callAuthorizedDealer() {

        FoursInfo foursInfo = authorizedDealerInfo.getFsInfo();
        String phoneNumber = foursInfo.getTel();

        // The sheet offers the dealer's number as its one extra button. onOtherButtonClick
        // therefore ignores index, since only that button exists.
        makePhoneCallActionSheet = ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(phoneNumber)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // A null or empty number leaves the tap with no effect. ACTION_CALL dials
                        // at once rather than opening the dialer, and Android requires the
                        // CALL_PHONE permission for it.
                        if (null != phoneNumber && !"".equals(phoneNumber)) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(callIntent);
                        }
                    }
                }).show();
    }

    @OnClick(R.id.relativelayout_address_disclosure)
    public void showAuthorizedDealerInMap() {

        // The location string is forwarded unparsed under the location extra. A null or empty
        // value means no map is opened.
        String location = authorizedDealerInfo.getFsInfo().getLocation();

        if (location != null && !"".equals(location)) {
            Intent intent = new Intent(AuthorizedDealerActivity.this, MapActivity.class);
            intent.putExtra("location", location);
            startActivity(intent);
        }
    }

    @OnClick(R.id.relativelayout_add_comment)
    public void goToAddCommentForAuthorizedDealerActivity() {

        Intent intent = new Intent(this, AddCommentForAuthorizedDealerActivity.class);
        // Only the dealer id is passed to the add-comment screen.
        intent.putExtra("authorizedDealerId", authorizedDealerInfo.getFsInfo().getId());
        startActivity(intent);
    }

    @Subscribe
    public void onGetAuthorizedDealerComments(AuthorizedDealerEvent.Comments event) {
        AuthorizedDealerComment commentList = event.getCommentList();
        // Appends the page to whatever is already listed, including on the first load. It also
        // ends the load-more spinner that a pull started.
        adapter.addComment(commentList.getComment());
        swipeToLoadLayout.setLoadingMore(false);
    }

    @OnClick(R.id.photoview_full_screen)
    public void dismissFullScreenImage() {
        // Fades the background out over 300 ms, then hides it.
        AlphaAnimation out = new AlphaAnimation(1.0f, 0f);
        out.setDuration(300);
        Info photoViewInfo = adapter.getPhotoViewInfo();
        backgroundImageView.startAnimation(out);
        backgroundImageView.setVisibility(View.GONE);
        // Blanks the full-screen image before it animates away.
        fullScreenPhotoView.setImageResource(android.R.color.transparent);

        // With an Info from the adapter, the photo animates back to that recorded position and is
        // hidden when the animation ends. Without one, it is hidden at once.
        if (photoViewInfo != null) {
            fullScreenPhotoView.animaTo(photoViewInfo, new Runnable() {
                @Override
                public void run() {
                    fullScreenPhotoView.setVisibility(View.GONE);
                }
            });
        } else {
            fullScreenPhotoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddCommentSuccess(AuthorizedDealerEvent.AddComment event) {

        // Clears the list and refetches from the first page. The count is bumped locally rather
        // than reloaded, so 7 becomes 8 in both the DTO and the label.
        adapter.clear();
        long currentCommentNum = authorizedDealerInfo.getFsInfo().getCommentNum();
        authorizedDealerInfo.getFsInfo().setCommentNum(currentCommentNum + 1);
        commentTextView.setText("车友点评(" + (currentCommentNum + 1) + ")");
        FoursInfo authorizedDealer = authorizedDealerInfo.getFsInfo();
        authorizedDealerPresenter.getCommentForAuthorizedDealer(String.valueOf(authorizedDealer.getId()), null);
    }

    @Override
    public void onLoadMore() {

        // The adapter's last comment id asks the presenter for the comments after it. The result
        // arrives through onGetAuthorizedDealerComments, which stops the loading indicator.
        String lastCommentId = adapter.getLastCommentId();
        FoursInfo authorizedDealer = authorizedDealerInfo.getFsInfo();
        authorizedDealerPresenter.getCommentForAuthorizedDealer(String.valueOf(authorizedDealer.getId()), lastCommentId);
    }
}
