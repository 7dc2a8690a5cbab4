/*
 * Stand-in for the ActionSheet library (com.baoyz.actionsheet:library), not served by any registry:
 * a support-v4 Fragment that, while added, lays a dimmed sheet of buttons (built in code) over the
 * activity's decor view. Tapping other button i calls onOtherButtonClick(sheet, i) and dismisses the
 * sheet, then onDismiss(sheet, false); the cancel button, a tap outside (when allowed) or Back
 * dismiss it with onDismiss(sheet, true).
 */
package com.baoyz.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ActionSheet extends Fragment implements View.OnClickListener {

    private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    private ActionSheetListener mListener;
    private boolean mDismissed = true;
    private boolean isCancel = true;
    private View mView;
    private ViewGroup mGroup;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    private void show(FragmentManager manager, String tag) {
        if (!mDismissed || manager.isDestroyed()) {
            return;
        }
        mDismissed = false;
        manager.beginTransaction().add(this, tag).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Removes the sheet at once; the library plays a slide-out animation first.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        getFragmentManager().popBackStack();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Built with fixed colours and sizes and shown at once; the library styles the sheet from the
     * theme's actionSheetStyle attributes and slides the panel in over a fading background.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        View bg = new View(context);
        bg.setBackgroundColor(0x88000000);
        bg.setTag(-1);
        bg.setOnClickListener(this);
        root.addView(bg, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding((int) (10 * dp), (int) (10 * dp), (int) (10 * dp), (int) (10 * dp));
        String[] titles = getArguments().getStringArray(ARG_OTHER_BUTTON_TITLES);
        for (int i = 0; titles != null && i < titles.length; i++) {
            panel.addView(button(context, titles[i], i), new LinearLayout.LayoutParams(-1, -2));
        }
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-1, -2);
        cancelParams.topMargin = (int) (10 * dp);
        panel.addView(button(context, getArguments().getString(ARG_CANCEL_BUTTON_TITLE), -2), cancelParams);
        root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));

        mView = root;
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView, new ViewGroup.LayoutParams(-1, -1));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Button button(Context context, String title, int index) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(index == -2 ? Color.RED : 0xff007aff);
        button.setBackgroundColor(Color.WHITE);
        button.setTag(index);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == -1 && !getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
            return;
        }
        dismiss();
        if (index >= 0) {
            if (mListener != null) {
                mListener.onOtherButtonClick(this, index);
            }
            isCancel = false;
        }
    }

    /**
     * The overlay leaves the decor view immediately; the library animates the panel and background
     * out and removes the view only after that animation.
     */
    @Override
    public void onDestroyView() {
        mGroup.removeView(mView);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    public static class Builder {

        private Context mContext;
        private FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_BUTTON_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_BUTTON_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            ActionSheet sheet = (ActionSheet) Fragment.instantiate(mContext, ActionSheet.class.getName(), args);
            sheet.mListener = mListener;
            // The fragment tag is always "actionSheet" here; the library's Builder also has setTag
            // to choose it.
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
