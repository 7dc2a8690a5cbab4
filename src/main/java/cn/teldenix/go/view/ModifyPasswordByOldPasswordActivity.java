/*
 * Screen where a signed-in user changes the password by entering the current password and a new
 * one. onCreate inflates the layout and binds the views before building the button conditions,
 * because the conditions take the bound fields. A confirm click sends both strings to
 * resetPasswordByOldPassword and, on success, shows a toast and closes the screen.
 */
package cn.teldenix.go.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.ButtonStatusCondition;
import cn.teldenix.go.utils.ButtonStatusToggle;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity for modifying logging in password if the user changes it.
 *
 */
public class ModifyPasswordByOldPasswordActivity extends GoBaseActivity{

    @BindView(R.id.edittext_old_password) EditText oldPasswordEditText;

    @BindView(R.id.edittext_new_password) EditText newPasswordEditText;
    @BindView(R.id.btn_confirm) Button confirmButton;

    private ButtonStatusToggle toggle;

    private UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_by_old_password);
        // Binding has to come before setUpLoginButtonToggle; until bind runs, the EditText and
        // Button fields passed to the conditions are null.
        ButterKnife.bind(this);
        setUpLoginButtonToggle();
        userViewModel = new UserViewModel();
        titleText = "修改密码";
    }

    private void setUpLoginButtonToggle() {
        // Despite the variable names, the two conditions wrap the old and new password fields, and
        // both use the same "password" rule.
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(oldPasswordEditText,
                "password");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(newPasswordEditText,
                "password");
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        toggle = new ButtonStatusToggle(conditionList, confirmButton, null);
    }

    @OnClick(R.id.btn_confirm)
    public void changePassword() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        // Nothing is read from the Void result; success only triggers the toast and then finish,
        // in that order.
        userViewModel.resetPasswordByOldPassword(oldPassword, newPassword).subscribe(new GoObserver<Void>() {
            @Override
            public void onSuccess(Void o) {
                showToast("修改密码成功");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
