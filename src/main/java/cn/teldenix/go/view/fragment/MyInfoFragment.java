/*
 * Shows the user's own profile page: a logged-in section with avatar, nickname and profile text, a
 * not-logged-in section, and entries for car, billing, messages, feedback, about, sharing and
 * third-party linking. onCreateView inflates and binds the layout, then switches the sections by
 * whether Util.getCurrentUser returns a user; the same refresh runs again when EventBus delivers
 * login, logout or token-invalid events. An Rx subscription to the application's current-user
 * stream rewrites avatar, name and profile text while the view exists. The message, billing, car
 * and feedback entries send a user without a current login to LoginActivity instead. The host
 * activity must implement OnFragmentInteractionListener or attaching fails.
 */
package cn.teldenix.go.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.LoginTokenInvalidEvent;
import cn.teldenix.go.event.LogoutEvent;
import cn.teldenix.go.event.MyMessageReadedEvent;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.ILoginPresenter;
import cn.teldenix.go.presenter.LoginPresenter;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.my.AboutActivity;
import cn.teldenix.go.view.my.CommonProblemActivity;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.view.my.MyBillingActivity;
import cn.teldenix.go.view.my.MyCarActivity;
import cn.teldenix.go.view.my.MyMessageActivity;
import cn.teldenix.go.view.my.MyPersonInfoActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;
import cn.teldenix.go.viewmodel.UserViewModel;

import com.baoyz.actionsheet.ActionSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import refactor.business.mine.activity.ThirdLinkActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * {@link Fragment} subclass.
 * Use the {@link MyInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyInfoFragment extends Fragment implements ActionSheet.ActionSheetListener {
    private static final String TAG = "MyInfoFragment";
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code used when goToMyCarActivity and goToLoginActivity open the login screen for a
     * result.
     */
    private static final int LOGIN_REQUEST = 2;

    /**
     * Copied from the arguments in onCreate; both stay null when the fragment was made without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Kept so onOtherButtonClick can tell the logout sheet apart from any other ActionSheet
     * reporting to this listener.
     */
    private ActionSheet logoutActionSheet;

    /**
     * Set in onAttach from the host and cleared in onDetach, so onButtonPressed does nothing while
     * detached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Filled by the binder in initMyInfoView and set back to null by its unbind; they must not be
     * private because the binder assigns them directly.
     */
    @BindView(R.id.linearlayout_my_car)
    LinearLayout myCarRelativeLayout;
    @BindView(R.id.linearlayout_my_billing)
    LinearLayout myBillingRelativeLayout;
    @BindView(R.id.relative_logined)
    RelativeLayout loginedRelativeLayout;
    @BindView(R.id.relative_not_login)
    RelativeLayout notLoginRelativeLayout;
    @BindView(R.id.relative_login_out)
    LinearLayout loginOutRelativeLayout;
    @BindView(R.id.imageview_unread_dot)
    ImageView unreadDotImageView;

    private ILoginPresenter loginPresenter;
    /**
     * uMengEventStatistics is created in onCreate and serves only goThirdLinkActivity, while
     * functionalityUsageStatisticsViewModel is created in onCreateView and serves the other
     * entries.
     */
    private FunctionalityUsageStatisticsViewModel uMengEventStatistics;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;
    private UserViewModel userViewModel;
    /**
     * Created in onCreateView and released in onDestroyView, so user updates stop once the bound
     * views are gone.
     */
    private Subscription currentUserSubscription;

    public MyInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyInfoFragment.
     */
    public static MyInfoFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they are still there when the system re-creates the
        // fragment through the empty constructor.
        MyInfoFragment fragment = new MyInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Registration lasts from onCreate to onDestroy, which is longer than the view's lifetime
        // from onCreateView to onDestroyView.
        EventBus.getDefault().register(this);
        uMengEventStatistics = new FunctionalityUsageStatisticsViewModel(getContext());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Skipped when nothing is subscribed; nulling the field afterwards keeps a later
        // onDestroyView from unsubscribing the same subscription again.
        if (currentUserSubscription != null) {
            currentUserSubscription.unsubscribe();
            currentUserSubscription = null;
        }
        super.onDestroyView();
    }

    private View initMyInfoView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout myInfoView = (LinearLayout) inflater.inflate(R.layout.fragment_my_info, null);
        // Binding must happen before updateMyInfoViewAccrodingToLoginState, which reads the bound
        // layout fields.
        ButterKnife.bind(this, myInfoView);
        updateMyInfoViewAccrodingToLoginState();
        return myInfoView;
    }

    @OnClick(R.id.linearlayout_my_message)
    public void goToMyMessageActivity() {
        // A logged-in user is reported and sent to the message list; anyone else goes to login
        // with plain startActivity, so no result returns here.
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            functionalityUsageStatisticsViewModel.reportMyMessageClicked();
            Intent myMessageIntent = new Intent(getContext(), MyMessageActivity.class);
            startActivity(myMessageIntent);
        } else {
            Intent myBillingIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(myBillingIntent);
        }
    }

    @OnClick(R.id.linearlayout_my_billing)
    public void goToMyBillingActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            functionalityUsageStatisticsViewModel.reportMyBillingClicked();
            Intent myBillingIntent = new Intent(getContext(), MyBillingActivity.class);
            startActivity(myBillingIntent);
        } else {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    @OnClick(R.id.linearlayout_my_car)
    public void goToMyCarActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            functionalityUsageStatisticsViewModel.reportMyCarClicked();
            // A user whose mobile number is null or empty is sent to bind a phone instead of the
            // car screen; the usage report is sent in both cases.
            if (currentUser.getMobile() == null || "".equals(currentUser.getMobile())) {
                Intent intent = new Intent(getContext(), BindMobilePhoneActivity.class);
                startActivity(intent);
            } else {
                Intent myCarIntent = new Intent(getContext(), MyCarActivity.class);
                startActivity(myCarIntent);
            }
        } else {
            Intent myCarIntent = new Intent(getContext(), LoginActivity.class);
            // Unlike the other logged-out branches, this one starts login for a result under
            // LOGIN_REQUEST.
            startActivityForResult(myCarIntent, LOGIN_REQUEST);
        }
    }

    @OnClick(R.id.avatar)
    public void goToMyPersonalInfoActivity() {
        // No login check here; the avatar that triggers it sits inside the logged-in section.
        Intent intent = new Intent(getContext(), MyPersonInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Both the not-logged-in image and button lead here, each with its own listener from the
     * binder.
     */
    @OnClick({R.id.imageview_not_login, R.id.btn_edit_my_info_not_login})
    public void goToLoginActivity() {
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(loginIntent, LOGIN_REQUEST);
    }

    @OnClick(R.id.btn_edit_my_info)
    public void goToEditMyInfoActivity() {
        Intent myPersonalInfoIntent = new Intent(getContext(), MyPersonInfoActivity.class);
        startActivity(myPersonalInfoIntent);
    }

    @OnClick(R.id.btn_quit)
    public void logout() {
        // The sheet reports back to this fragment's onOtherButtonClick, and keeping the returned
        // sheet lets that callback match it; a tap outside cancels it and reaches only onDismiss.
        logoutActionSheet = ActionSheet.createBuilder(getContext(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("退出登录")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @OnClick(R.id.relative_share)
    public void shareToSocialNetwork() {
        // Reported before the popup opens, so a share that is then cancelled still counts as a
        // click.
        functionalityUsageStatisticsViewModel.reportShareClicked();
        share();
    }

    @OnClick(R.id.relative_feedback)
    public void goToFeedbackActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            functionalityUsageStatisticsViewModel.reportHelpClicked();
            Intent feedbackIntent = new Intent(getContext(), CommonProblemActivity.class);
            startActivity(feedbackIntent);
        } else {
            Intent myBillingIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(myBillingIntent);
        }
    }

    @OnClick(R.id.relative_about)
    public void goToAboutActivity() {
        Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
        startActivity(aboutIntent);
    }
    @OnClick(R.id.rl_third_link)
    public void goThirdLinkActivity() {
        // Uses the statistics object made in onCreate rather than the one made in onCreateView.
        uMengEventStatistics.reportThirdPartyBindingClicked();
        Intent thirdLink = ThirdLinkActivity.createIntent(getContext());
        startActivity(thirdLink);
    }

    /**
     * Both branches look up avatar, name and remark inside loginedRelativeLayout; the logged-out
     * branch blanks them before hiding the section so a later login does not briefly show the
     * previous user's data.
     */
    private void updateMyInfoViewAccrodingToLoginState() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            Util.log(TAG, "用户已登录");
            loginedRelativeLayout.setVisibility(View.VISIBLE);
            loginOutRelativeLayout.setVisibility(View.VISIBLE);
            notLoginRelativeLayout.setVisibility(View.GONE);

            ImageView avatar = (ImageView) loginedRelativeLayout.findViewById(R.id.avatar);
            TextView nameTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_name);
            TextView remarkTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_remark);
            Util.setAvatar(getContext(), currentUser.getAvatar(), avatar);
            nameTextView.setText(currentUser.getNickname());

            // A null or empty profile is replaced by a fixed placeholder text.
            if (currentUser.getProfile() == null || "".equals(currentUser.getProfile())) {
                remarkTextView.setText("此人很懒什么都没有留下");
            } else {
                remarkTextView.setText(currentUser.getProfile());
            }
        } else {
            ImageView avatar = (ImageView) loginedRelativeLayout.findViewById(R.id.avatar);
            TextView nameTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_name);
            TextView remarkTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_remark);
            Util.setAvatar(getContext(), null, avatar);
            nameTextView.setText("");
            remarkTextView.setText("");

            loginedRelativeLayout.setVisibility(View.GONE);
            loginOutRelativeLayout.setVisibility(View.GONE);
            notLoginRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void share() {
        final SHARE_MEDIA[] shareMedias = {
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ
        };
        // The platform is picked by the icon the user taps in the popup, which calls
        // shareToThirdpartPlatform.
        popWindow();
    }

    private void popWindow() {
        // The popup is as wide as the display, read through getSize, and as tall as its content
        // needs.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.share_dialog,null);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;

        // Passing true makes the popup focusable; with outside touches allowed and a background
        // drawable set, a tap outside it dismisses the popup.
        final PopupWindow popupWindow = new PopupWindow(inflate,width, WindowManager.LayoutParams.WRAP_CONTENT,true);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);

        // 弹出时调暗窗口
        WindowManager.LayoutParams params=getActivity().getWindow().getAttributes();
        // Dims the activity window to 0.8 alpha while the popup shows; only the dismiss listener
        // restores 1, so every way of closing the popup has to go through dismiss.
        params.alpha = 0.8f;
        getActivity().getWindow().setAttributes(params);
        //popWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params=getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

        ImageView wechatIV = (ImageView) inflate.findViewById(R.id.imageview_wechat);
        ImageView wechatTimelineIV = (ImageView) inflate.findViewById(R.id.imageview_wechat_timeline);
        ImageView qqIV = (ImageView) inflate.findViewById(R.id.imageview_qq);
        Button cancelBtn = (Button) inflate.findViewById(R.id.btn_cancel);

        wechatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share starts first, then dismiss runs the listener that restores the
                // window's alpha.
                shareToThirdpartPlatform(SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });

        wechatTimelineIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToThirdpartPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });

        qqIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToThirdpartPlatform(SHARE_MEDIA.QQ);
                popupWindow.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 显示popWindow
        View rootView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // The popup is anchored to the first child of the activity's content view and placed at
        // the bottom with no offset.
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void shareToThirdpartPlatform(SHARE_MEDIA shareMedia) {
        // Sends a fixed text, the app name as title, a fixed link and the launcher icon to the
        // chosen platform through the Umeng ShareAction builder.
        new ShareAction(getActivity()).setPlatform(shareMedia)
                .withText("汽车违章免费处理，查询准、处理快；出行消息随手掌握，查消息、看路况！")
                .withTitle(getString(R.string.app_name))
                .withTargetUrl("http://www.appmaker.example/recommend.html")
                .withMedia(new UMImage(getContext(), R.mipmap.ic_launcher))
                .share();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // The sections are redrawn first, so the page already shows the logged-out state behind
        // the login screen that opens next.
        updateMyInfoViewAccrodingToLoginState();

        Intent intent = new Intent(this.getContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onTokenInvalid(LoginTokenInvalidEvent event) {
        // The stored token is removed, then the sections are redrawn from whatever
        // Util.getCurrentUser now returns; unlike onLogout, no login screen opens.
        Util.removeToken();
        updateMyInfoViewAccrodingToLoginState();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        updateMyInfoViewAccrodingToLoginState();
    }

    @Subscribe
    public void onMyMessageReaded(MyMessageReadedEvent event) {
        // Only ever hides the dot; it is shown in onCreateView from the unread-message query or
        // the stored has_new_message flag.
        unreadDotImageView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myInfoView = initMyInfoView(inflater, container, savedInstanceState);
        // These are made after initMyInfoView, but clicks reach the handlers only after this
        // method returns the view, so the handlers find them set.
        loginPresenter = new LoginPresenter();
        userViewModel = new UserViewModel();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(getContext());
        User currentUser = Util.getCurrentUser();
        // The unread query runs only for a logged-in user; a non-empty list shows the dot and a
        // null or empty one hides it.
        if (currentUser != null) {
            userViewModel.getUnReadMessage()
                    .subscribe(new GoObserver<List<MyMessage>>() {
                        @Override
                        public void onSuccess(List<MyMessage> data) {
                            if (data != null && data.size() > 0) {
                                unreadDotImageView.setVisibility(View.VISIBLE);
                            } else {
                                unreadDotImageView.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        // Can show the dot from the stored flag; if the query above reports no messages later, its
        // result hides the dot again, so whichever runs last decides.
        initRedDotOnMyMessageButton();

        initCurrentUserObservable();

        return myInfoView;
    }

    private void initCurrentUserObservable() {
        // Emissions are handled on the main thread because the handler changes views.
        currentUserSubscription = GoApplication.currentUserObservable.getCurrentUserObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                User currentUser = Util.getCurrentUser();
                ImageView avatar = (ImageView) loginedRelativeLayout.findViewById(R.id.avatar);
                TextView nameTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_name);
                TextView remarkTextView = (TextView) loginedRelativeLayout.findViewById(R.id.tv_remark);
                // The avatar comes from Util.getCurrentUser, while name and profile come from the
                // emitted user and change only when that user and the value are both non-null.
                Util.setAvatar(getContext(), currentUser.getAvatar(), avatar);
                if (user != null) {
                    if (user.getNickname() != null) {
                        nameTextView.setText(user.getNickname());
                    }
                    if (user.getProfile() != null) {
                        remarkTextView.setText(user.getProfile());
                    }
                }
            }
        });
    }

    private void initRedDotOnMyMessageButton() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            // The flag is stored per user under a key ending in the user id, so user 42 reads
            // has_new_message_42; only the exact string true shows the dot, and nothing here hides
            // it.
            String hasNewMessage = Preferences.getString(getContext(), "has_new_message_" + currentUser.getUserId());
            if ("true".equals(hasNewMessage)) {
                unreadDotImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the Uri to the host only while mListener is set between onAttach and onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at once with a RuntimeException
        // naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Cancelling or dismissing the sheet needs no action.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Comparing by identity lets only the sheet opened in logout trigger
        // loginPresenter.logout; that sheet has one other button, so index is not checked.
        if (actionSheet == this.logoutActionSheet) {
            loginPresenter.logout();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
