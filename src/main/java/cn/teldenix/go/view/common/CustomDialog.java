/*
 * Shows a confirm dialog whose texts and colours are gathered in a Builder and read only when the
 * dialog is first created. build() hands the whole Builder to the private constructor, and
 * onCreate applies its values to the layout. Each button dismisses the dialog and then calls the
 * ClickListener given to setClickListener. The listener is read at click time, so it may be set
 * any time before a tap.
 */
package cn.teldenix.go.view.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.teldenix.go.R;

/**
 * A confirm dialog: an optional title, a message, a negative and a positive button. Built with
 * Builder; either button closes it and then tells the ClickListener.
 */
public class CustomDialog extends Dialog {

    /**
     * Each button tap makes one call here: onConfirmClick for the positive button and
     * onCancelClick for the negative one. Closing the dialog any other way calls neither.
     */
    public interface ClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Title and positive text are fixed when the Builder is made. The other values are set by
     * separate calls, because the setters return nothing and cannot be chained. Set them before
     * the dialog is shown, because onCreate reads them only once.
     */
    public static class Builder {
        private final Context context;
        private final String title;
        private final String positiveText;
        private String content;
        /**
         * Null means the message uses the theme's text colour. A string that Color.parseColor
         * cannot read makes onCreate throw IllegalArgumentException.
         */
        private String contentColor;
        private String negativeText;
        /**
         * When true, the dialog uses a #424242 background with white text instead of a white
         * background with #333333 text.
         */
        private boolean darkTheme;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public void content(String content) {
            this.content = content;
        }

        /**
         * A colour string Color.parseColor reads, e.g. "#333333".
         */
        public void contentColor(String contentColor) {
            this.contentColor = contentColor;
        }

        public void negativeText(String negativeText) {
            this.negativeText = negativeText;
        }

        public void darkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

    private final Builder builder;
    private ClickListener clickListener;

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, and it does; the layout supplies its own title
        // view in place of the window's.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        int textColor = builder.darkTheme ? Color.WHITE : Color.parseColor("#333333");
        findViewById(R.id.custom_dialog_root).setBackgroundColor(builder.darkTheme ? Color.parseColor("#424242") : Color.WHITE);

        TextView titleView = (TextView) findViewById(R.id.custom_dialog_title);
        titleView.setText(builder.title);
        titleView.setTextColor(textColor);
        // A null or empty title hides the view instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        TextView contentView = (TextView) findViewById(R.id.custom_dialog_content);
        contentView.setText(builder.content);
        // An explicit content colour overrides the theme colour for the message only; the title
        // keeps the theme colour.
        contentView.setTextColor(builder.contentColor != null ? Color.parseColor(builder.contentColor) : textColor);

        TextView negativeView = (TextView) findViewById(R.id.custom_dialog_negative);
        negativeView.setText(builder.negativeText);
        // Without negative text the dialog shows only the positive button, which is always
        // visible.
        negativeView.setVisibility(TextUtils.isEmpty(builder.negativeText) ? View.GONE : View.VISIBLE);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });

        TextView positiveView = (TextView) findViewById(R.id.custom_dialog_positive);
        positiveView.setText(builder.positiveText);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
            }
        });
    }
}
