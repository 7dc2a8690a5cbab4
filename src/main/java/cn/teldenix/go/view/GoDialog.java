/*
 * Builds a share dialog whose content is the dialog_share layout, sized to 60% of the screen in
 * each direction, holding a PieButtonLayout with four labelled items. The Builder's create() does
 * all the work: it inflates the layout, sizes it, adds the items in order and wires a click
 * listener. The listener maps the tapped label to a sharedType and starts TakePhotoActivity with
 * that type and the label as its title. The returned dialog is not shown; the caller has to call
 * show().
 */
package cn.teldenix.go.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.PieItem;
import cn.teldenix.go.view.shareButtonView.PieButtonLayout;

public class GoDialog extends Dialog {
    public GoDialog(Context context) {
        super(context);
    }

    public GoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private View topUpView;
        private View leftUpView;
        private View rightUpView;
        private View bottomUpView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new GoDialog using the Mydialog style.
         */
        public GoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final GoDialog dialog = new GoDialog(context, R.style.Mydialog);
            View layout = inflater.inflate(R.layout.dialog_share, null);
            //获得屏幕宽高
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // With a null root the inflated layout's own size attributes are not applied, so these
            // params decide the size. For example a 1080x1920 screen gives 648x1152.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (dm.widthPixels * 0.6), (int) (dm.heightPixels * 0.6)));
            LinearLayout mainLayout = (LinearLayout) layout.findViewById(R.id.main_layout);
            PieButtonLayout pieButtonLayout = new PieButtonLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window w = dialog.getWindow();
            WindowManager m = w.getWindowManager();
            Display d = m.getDefaultDisplay();
            // The centre is half the screen size, not half the dialog size; on 1080x1920 that is
            // (540, 960).
            pieButtonLayout.setCenter(dm.widthPixels / 2, dm.heightPixels / 2);
            pieButtonLayout.setLayoutParams(lp);
            pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_traffic, 0, "拥堵"));
            pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_help, 0, "求助"));
            pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_tucao, 0, "吐槽"));
            pieButtonLayout.addItem(pieButtonLayout.makeItem(R.drawable.icon_shigu, 0, "事故"));
            pieButtonLayout.setOnItemClickListener(new PieButtonLayout.OnItemClickListener() {
                @Override
                public void onItemClick(PieItem item) {
                    // Matches on the exact label text. Labels map as 拥堵 to 4, 求助 to 2, 吐槽 to 1 and
                    // 事故 to 3. Any other label does nothing, and a null label makes the string
                    // switch throw NullPointerException.
                    switch (item.getText()) {
                        case "拥堵":
                            // The dialog stays open after the activity starts.
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "拥堵").putExtra("sharedType", 4));
                            break;
                        case "求助":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "求助").putExtra("sharedType", 2));
                            break;
                        case "吐槽":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "吐槽").putExtra("sharedType", 1));
                            break;
                        case "事故":
                            context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("title", "事故").putExtra("sharedType", 3));
                            break;
                    }
                }
            });
            mainLayout.addView(pieButtonLayout);
            // Lets a touch outside the content cancel the dialog.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

    }

}
