/*
 * Stand-in for the yangchangfu PickView library (com.yangchangfu.pickview_lib), never published: a
 * single-choice picker shown as a dialog at the bottom of the screen, a wheel (NumberPicker) of the
 * item names under a bar with "取消" (cancel), the selected name (if setShowSelectedTextView(true))
 * and "确定" (confirm). Confirm reports the wheel's index and name to
 * OnSelectListener.OnSelectItemClick(confirmButton, {index}, name) and closes the dialog; cancel
 * closes it without a report.
 */
package com.yangchangfu.pickview_lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class PickView extends Dialog {

    private List<Item> items;
    private boolean showSelectedTextView;
    private OnSelectListener onSelectListener;

    public PickView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setPickerView(List<Item> items, Style style) {
        this.items = items;
    }

    public void setShowSelectedTextView(boolean show) {
        showSelectedTextView = show;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void show() {
        Context context = getContext();
        final String[] names = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).name;
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (names.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setWrapSelectorWheel(false);
        }
        final TextView selected = new TextView(context);
        selected.setGravity(Gravity.CENTER);
        selected.setText(names.length > 0 ? names[0] : "");
        selected.setVisibility(showSelectedTextView ? View.VISIBLE : View.INVISIBLE);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                selected.setText(names[newVal]);
            }
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSelectListener != null && names.length > 0) {
                    int index = picker.getValue();
                    onSelectListener.OnSelectItemClick(v, new int[]{index}, names[index]);
                }
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(selected, new LinearLayout.LayoutParams(0, -1, 1));
        bar.addView(confirm);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(picker, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        super.show();
    }

    public enum Style {
        SINGLE
    }

    public interface OnSelectListener {
        void OnSelectItemClick(View view, int[] selectedIndexes, String selectedText);
    }
}
