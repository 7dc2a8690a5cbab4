/*
 * Ties a button's enabled state to a set of input rules and an optional agreement check box. The
 * constructor attaches listeners first and then runs one evaluation, so the state is correct
 * before the user types. Every text change or tick re-evaluates all conditions together.
 */
package cn.teldenix.go.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/**
 * Keeps a button enabled exactly while every condition holds and, when a check box is given
 * (the agreement), it is ticked. Re-checked on every text change and tick; the button starts
 * disabled until the inputs qualify.
 */
public class ButtonStatusToggle {

    private List<ButtonStatusCondition> conditionList;
    private Button button;
    private CheckBox checkBox;

    public ButtonStatusToggle(List<ButtonStatusCondition> conditionList, Button button, CheckBox checkBox) {
        this.conditionList = conditionList;
        this.button = button;
        this.checkBox = checkBox;

        // One watcher object is shared by every field. It does not look at which field changed; it
        // re-checks all of them.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStatus();
            }
        };
        for (ButtonStatusCondition condition : conditionList) {
            condition.getEditText().addTextChangedListener(watcher);
        }
        // A null box means no agreement is required.
        if (checkBox != null) {
            // setOnCheckedChangeListener replaces any listener the box already had.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateButtonStatus();
                }
            });
        }
        // Listeners fire only on later changes, so without this call, pre-filled text would leave
        // the button in whatever state it started in.
        updateButtonStatus();
    }

    private void updateButtonStatus() {
        // Starts true when there is no box. With the box unticked it starts false, and the &&
        // short-circuit then skips every isSatisfied call.
        boolean enabled = checkBox == null || checkBox.isChecked();
        for (ButtonStatusCondition condition : conditionList) {
            enabled = enabled && condition.isSatisfied();
        }
        button.setEnabled(enabled);
    }
}
