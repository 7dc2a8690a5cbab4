package cn.teldenix.go.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldenix.go.R;

/**
 * Base of the app's screens that carry the top bar (res/layout/top_bar.xml): back/cancel on the
 * left, the title in the middle and an action on the right. Subclasses set titleText, actionText
 * and backButtonText; setupTopBar() applies them and runs again in onPostCreate, so texts set in
 * onCreate show without calling it.
 */
public class GoBaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    protected String titleText;
    /**
     * The right action is hidden while this is empty.
     */
    protected String actionText;
    /**
     * Text beside the back icon, e.g. "取消".
     */
    protected String backButtonText;

    private boolean showBackIcon = true;
    private AlertDialog alertDialog;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupTopBar();
    }

    /**
     * Applies the top-bar texts to whichever of its views the layout holds. The back button is
     * hidden when the screen was started with the "hide_back_button" extra.
     */
    public void setupTopBar() {
        View backButton = findViewById(R.id.top_cancel_tv);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            boolean hideBackButton = getIntent() != null && getIntent().getBooleanExtra("hide_back_button", false);
            backButton.setVisibility(hideBackButton ? View.GONE : View.VISIBLE);
        }
        View backIcon = findViewById(R.id.top_back_icon);
        if (backIcon != null) {
            backIcon.setVisibility(showBackIcon ? View.VISIBLE : View.GONE);
        }
        TextView backText = (TextView) findViewById(R.id.top_back_text);
        if (backText != null) {
            backText.setText(backButtonText);
            backText.setVisibility(TextUtils.isEmpty(backButtonText) ? View.GONE : View.VISIBLE);
        }
        TextView titleTextView = (TextView) findViewById(R.id.top_title_tv);
        if (titleTextView != null && titleText != null) {
            titleTextView.setText(titleText);
        }
        TextView actionTextView = (TextView) findViewById(R.id.top_action_tv);
        if (actionTextView != null) {
            actionTextView.setText(actionText);
            actionTextView.setVisibility(TextUtils.isEmpty(actionText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called by the back button of the top bar.
     */
    public void cancel() {
        finish();
    }

    public void removeBackIconInBackButton() {
        showBackIcon = false;
        setupTopBar();
    }

    public void showBackIconInBackButton() {
        showBackIcon = true;
        setupTopBar();
    }

    /**
     * Shows a dialog holding the given layout and returns the layout's root, so the caller can
     * wire its views. dismissDialog() closes it.
     */
    public View showAlertDialog(int layoutId, boolean canceledOnTouchOutside) {
        View dialogView = LayoutInflater.from(this).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog.show();
        return dialogView;
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard when one of the fields loses focus to anything but another text field.
     */
    public void setLostFocusListener(EditText... editTexts) {
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Checked after the focus change has settled, when the new focus is known.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!(getCurrentFocus() instanceof EditText)) {
                                hideKeyboard(v);
                            }
                        }
                    });
                }
            }
        };
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
