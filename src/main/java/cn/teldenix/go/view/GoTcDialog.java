/*
 * Shows a share dialog that builds itself in onCreate. It sizes its window to 60% of the screen
 * width and 40% of its height, and centres a four-item PieButtonLayout on the middle of that
 * window. Each tap checks the camera permission at that moment. When the permission is held, it
 * starts TakePhotoActivity with the label as title and a matching sharedType, then dismisses
 * itself. Without the permission it opens a separate notice dialog and stays open.
 */
package cn.teldenix.go.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.PieItem;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.shareButtonView.PieButtonLayout;

public class GoTcDialog extends Dialog {

    /**
     * Filled in onCreate; its width and height also set the pie centre.
     */
    WindowManager.LayoutParams windowParams;
    /**
     * Used to read screen metrics, inflate the notice and start activities.
     */
    Context context;

    public GoTcDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public GoTcDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.dialog_share);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        windowParams = getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A 1080x1920 screen gives a 648 by 768 window.
        windowParams.height = (int) (dm.heightPixels * 0.4);
        windowParams.width = (int) (dm.widthPixels * 0.6);
        getWindow().setAttributes(windowParams);

        PieButtonLayout pieButtonLayout = new PieButtonLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The centre is relative to the window, for example (324, 384) for the 648x768 case.
        pieButtonLayout.setCenter(windowParams.width/2, windowParams.height/2);
        pieButtonLayout.setLayoutParams(lp);
        pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_traffic, 0, "拥堵"));
        pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_help, 0, "求助"));
        pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_tucao, 0, "吐槽"));
        pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_shigu, 0, "事故"));
        pieButtonLayout.setOnItemClickListener(new PieButtonLayout.OnItemClickListener() {
            @Override
            public void onItemClick(PieItem item) {
                // Checked on each tap, so a permission granted while the dialog is open takes
                // effect on the next tap.
                boolean hasCameraPermission = Util.hasPermission(Manifest.permission.CAMERA);
                if (hasCameraPermission) {
                    // Labels map as 拥堵 to 4, 求助 to 2, 吐槽 to 1 and 事故 to 3. An unmatched label
                    // starts nothing and leaves the dialog open.
                    switch (item.getText()) {
                        case "拥堵":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "拥堵").putExtra("sharedType", 4));
                            dismiss();
                            break;
                        case "求助":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "求助").putExtra("sharedType", 2));
                            dismiss();
                            break;
                        case "吐槽":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "吐槽").putExtra("sharedType", 1));
                            dismiss();
                            break;
                        case "事故":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "事故").putExtra("sharedType", 3));
                            dismiss();
                            break;
                    }
                } else {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View openCameraNoticeDialogView = inflater.inflate(R.layout.dialog_open_camera_notice, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(openCameraNoticeDialogView);
                    // Declared final so the OK button's listener can reference it.
                    final AlertDialog alertDialog = builder.create();
                    TextView ok = (TextView) openCameraNoticeDialogView.findViewById(R.id.textview_ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // A transparent window background leaves only the inflated notice layout
                    // visible.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
            }
        });
        mainLayout.addView(pieButtonLayout);
    }
}
