package cn.teldenix.go.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.my.LoginActivity;

/**
 * The intro screen, shown once after install. Its button marks the intro as seen and opens the
 * next screen the way WelcomeActivity picks it: the main screen with a stored user, else login.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.putBooleanPreferences(SplashActivity.this, Preferences.FIRST_TIME, true);
                Intent intent;
                if (Util.getCurrentUser() != null) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    intent.putExtra(LoginActivity.HIDE_BACK_BUTTON, true);
                    intent.putExtra(LoginActivity.START_MAIN_ACTIVITY_AFTER_LOGIN, true);
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
