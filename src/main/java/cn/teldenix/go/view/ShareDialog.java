/*
 * Dialog with a custom theme that shows the share_dialog layout and closes on back or on a touch
 * outside it. resize turns its window into a full-width panel pinned to the bottom of the screen.
 */
package cn.teldenix.go.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.teldenix.go.R;

public class ShareDialog extends Dialog {

    private Context context;

    public ShareDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        // The stored context is used only to get the inflater in onCreate.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_dialog, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void resize() {
        // The attributes are read, changed and passed back through setAttributes, because editing
        // the object alone does not update the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // dimAmount and alpha are both set to 1, the top of their ranges.
        params.dimAmount = 1f;
        params.alpha = 1f;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.dim_background);
    }
}
