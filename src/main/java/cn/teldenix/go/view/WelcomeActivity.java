/*
 * Launch screen that picks the next activity and may first show a launch advertisement. Depending
 * on Preferences.isFirstTime and whether a current user exists, the target is MainActivity,
 * LoginActivity with extras, or SplashActivity. The advertisement view model is then queried. With
 * no ad, no picture URL or a load error, the target starts at once; otherwise the picture is shown
 * with a five second countdown. The ad can be skipped, tapped to pass its jump URL to the target,
 * or left to time out; adHandler holds the timeout so onDestroy can cancel it.
 */
package cn.teldenix.go.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Advertisement;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.viewmodel.AdvertisementViewModel;

import com.baidu.android.pushservice.PushManager;
import com.baidu.receiver.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import refactor.business.common.AppStatusManager;

public class WelcomeActivity extends Activity {

    private final static String cTag = WelcomeActivity.class.getSimpleName();

    private AdvertisementViewModel advertisementViewModel;

    private final Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome_ad);

        advertisementViewModel = new AdvertisementViewModel();

        Intent intent2 = getIntent();
        // If this launch only brought an existing task to the front, the screen closes without
        // routing or showing an ad.
        if ((intent2.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 已被带到前台时直接关闭
            finish();
            return;
        }

        // When isFirstTime is true, a logged-in user goes to MainActivity and anyone else to
        // LoginActivity with hide_back_button and start_main_activity_after_login set; otherwise
        // SplashActivity is next.
        boolean starup = Preferences.isFirstTime(this);
        Class<? extends Activity> activityClazz;
        // 设置push key
        PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaValue(this, "api_key"));


        Intent intent;
        if (starup) {
            Log.i(cTag, "First time using Shuffle. Show intro screen");

            User currentUser = Util.getCurrentUser();

            if (currentUser != null) {
                activityClazz = MainActivity.class;
                intent = new Intent(this, activityClazz);
            } else {
                activityClazz = LoginActivity.class;
                intent = new Intent(this, activityClazz);
                intent.putExtra("hide_back_button", true);
                intent.putExtra("start_main_activity_after_login", true);
            }
        } else {
            activityClazz = SplashActivity.class;
            intent = new Intent(this, activityClazz);
        }
        // Copied to a final variable so the anonymous callbacks below can use it.
        final Intent finalIntent = intent;
        final ImageView imageView = (ImageView) findViewById(R.id.imageview_advertisement_img);
        advertisementViewModel.getAppLaunchAdvertisement().subscribe(new GoObserver<Advertisement>() {
            @Override
            public void onSuccess(Advertisement advertisement) {
                // A missing ad or picture URL skips straight to the target.
                if (advertisement == null || advertisement.getPicurl() == null) {
                    startActivity(finalIntent);
                    finish();
                } else {
                    String adImageUrl = advertisement.getPicurl();
                    final String adUrl = advertisement.getJumpurl();

                    // Picasso loads the picture asynchronously; the ad layout appears only in
                    // onSuccess, so if the image fails the target starts instead.
                    Picasso.with(imageView.getContext())
                            .load(adImageUrl)
                            .into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_advertisement);
                                    adRelativeLayout.setVisibility(View.VISIBLE);
                                    final Handler handler = adHandler;
                                    final Runnable runnable=new Runnable() {
                                        public void run() {
                                            startActivity(finalIntent);
                                            finish();
                                        }
                                    };

                                    final int count = 5;

                                    // After 5000 ms the target starts, unless a tap removes this
                                    // runnable first.
                                    handler.postDelayed(runnable,5000);


                                    RelativeLayout cancelRelativeLayout = (RelativeLayout) findViewById(R.id.imageview_cancel);

                                    // Tapping the picture works only when there is a jump URL; it
                                    // cancels the timeout and passes show_advertisement and the
                                    // URL to the target.
                                    if (!StringUtils.isEmpty(adUrl)) {
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MobclickAgent.onEvent(WelcomeActivity.this, getString(R.string.app_launch_ad_clicked));

                                                handler.removeCallbacks(runnable);
                                                finalIntent.putExtra("show_advertisement", true);
                                                finalIntent.putExtra("advertisement_url", adUrl);
                                                startActivity(finalIntent);
                                                finish();
                                            }
                                        });
                                    }

                                    // Skip cancels the pending timeout so the target is not
                                    // started a second time.
                                    cancelRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            handler.removeCallbacks(runnable);
                                            startActivity(finalIntent);
                                            finish();
                                        }
                                    });


                                    final TextView countTextView = (TextView) findViewById(R.id.count);
                                    countTextView.setText(String.valueOf(count));

                                    // Ticks every second over five seconds; onTick shows the whole
                                    // seconds left, so 4999 ms remaining shows 4, and onFinish
                                    // sets 0.
                                    final CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            int countInt = (int) (millisUntilFinished / 1000);
                                            countTextView.setText(String.valueOf(countInt));
                                        }

                                        @Override
                                        public void onFinish() {
                                            countTextView.setText("0");
                                        }
                                    };

                                    countDownTimer.start();
                                }

                                @Override
                                public void onError() {
                                    startActivity(finalIntent);
                                    finish();
                                }
                            });
                }
            }

            @Override
            public void onError() {
                startActivity(finalIntent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the pending timeout from starting the target after this
        // activity is gone.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
