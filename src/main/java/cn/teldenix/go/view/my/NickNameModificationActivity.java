/*
 * Edits the user's nickname. onCreate shows the value passed in the "nickName" extra with the
 * cursor at its end. The save action sends a User carrying only the new nickname to
 * UserViewModel.updateUserInfo and closes the screen on success.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.UserViewModel;

public class NickNameModificationActivity extends GoBaseActivity {

    @BindView(R.id.et_nick_name)
    EditText nickNameEditText;

    private UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_modification);
        ButterKnife.bind(this);
        String nickName = getIntent().getStringExtra("nickName");
        nickNameEditText.setText(nickName);
        // Moving the cursor is skipped when the extra is null. In that case the field is left
        // empty.
        if( nickName != null ) {
            nickNameEditText.setSelection(nickNameEditText.getText().toString().length());
        }

        actionText = "保存";
        titleText = "用户名";
        userViewModel = new UserViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.top_action_tv)
    public void updateNickName() {
        String nickName = nickNameEditText.getText().toString();

        // StringUtils.isEmpty decides what counts as missing input. Such input only produces a
        // toast and sends nothing.
        if( StringUtils.isEmpty(nickName) ) {
            showToast("请输入用户名");
        } else {
            // A fresh User is built with only the nickname set, so the request carries no other
            // profile fields.
            User user = new User();
            user.setNickname(nickName);

            Util.showHUD(this);
            userViewModel.updateUserInfo(user).subscribe(new GoObserver<User>() {
                @Override
                public void onSuccess(User o) {
                    showToast("更新用户昵称成功");
                    // finish is called only from onSuccess, so the screen is left only after a
                    // successful update.
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.imagebutton_delete)
    public void cleanText(){
        nickNameEditText.setText("");
    }
}
