package refactor.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import refactor.business.common.AppStatusConstant;
import refactor.business.common.AppStatusManager;

/**
 * Base of the refactored screens. When the process was killed and Android brings back a screen
 * directly, WelcomeActivity never ran and the app status is still STATUS_FORCE_KILLED: the app is
 * then started over through restartApp().
 */
public class BaseActivity extends AppCompatActivity {

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppStatusManager.getInstance().getAppStatus() == AppStatusConstant.STATUS_FORCE_KILLED) {
            restartApp();
        }
    }

    /**
     * Goes back to the main screen (singleTask, so every screen above it closes) asking it, through
     * KEY_HOME_ACTION, to restart the app; MainActivity overrides this to open WelcomeActivity.
     * The main screen is named rather than imported, keeping this base free of the app's screens.
     */
    protected void restartApp() {
        Intent intent = new Intent();
        intent.setClassName(this, "cn.teldenix.go.MainActivity");
        intent.putExtra(AppStatusConstant.KEY_HOME_ACTION, AppStatusConstant.ACTION_RESTART_APP);
        startActivity(intent);
    }

    public void hideToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Shows a dialog holding the given layout and returns the layout's root; a dialog that is not
     * cancelable ignores back and outside touches. dismissDialog() closes it.
     */
    public View showAlertDialog(int layoutId, boolean cancelable) {
        View dialogView = LayoutInflater.from(this).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(cancelable);
        alertDialog = builder.create();
        alertDialog.show();
        return dialogView;
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
