/*
 * Lets the user edit a personal signature. onCreate pre-fills the EditText from the "signature"
 * intent extra and sets the top bar's action and title texts. Tapping the action view runs
 * saveSignature, which rejects empty input with a toast. Otherwise it sends a User carrying only
 * the profile text through UserViewModel and closes the screen once the response succeeds.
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

/**
 * 设置个性签名
 *
 */
public class SignatureActivity extends GoBaseActivity {

    @BindView(R.id.et_signature)
    EditText signatureEditText;
    private UserViewModel userViewModel;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        String signature = getIntent().getStringExtra("signature");
        signatureEditText.setText(signature);
        //设置editetext光标的位置
        if(signature != null) {
            // Moves the cursor after the last character. The null check covers a missing extra,
            // because calling length() on null would throw.
            signatureEditText.setSelection(signature.length());
        }

        userViewModel = new UserViewModel();

        // set default actionText
        actionText = "保存";
        titleText = "个性签名";

    }

    @OnClick(R.id.top_action_tv)
    public void saveSignature()
    {
        User user = new User();
        String signature = signatureEditText.getText().toString();
        if (StringUtils.isEmpty(signature)){
            showToast("请输入个性签名");
        }
        else
        {
            // Only the profile is set on the new User, so the update carries just the signature
            // text.
            user.setProfile(signature);
            Util.showHUD(this);
            userViewModel.updateUserInfo(user)
                    .subscribe(new GoObserver<User>() {
                        @Override
                        public void onSuccess(User user) {
                            showToast("保存个性签名成功");
                            finish();
                        }
                    });
        }
    }
}
