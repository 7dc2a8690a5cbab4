/*
 * Lets the user pick male or female, marks the chosen row with an icon and sends the choice to the
 * server. onCreate binds the views, marks the gender passed in the "gender" extra and creates the
 * UserViewModel. Each click handler moves the icon, shows a progress HUD and submits a User
 * holding only the new gender. The activity finishes once the update reports success.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.UserViewModel;

public class GenderActivity extends GoBaseActivity {

    @BindView(R.id.tv_male)
    TextView  maleTextView;

    @BindView(R.id.tv_female)
    TextView  femaleTextView;

    private UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ButterKnife.bind(this);
        String gender = getIntent().getStringExtra("gender");
        initGender(gender);
        titleText = "性别";
        userViewModel = new UserViewModel();

    }

    /**
     * Any value other than "male" or "female", including a missing extra (null), leaves both rows
     * without an icon; equals is called on the literals, so null does not throw.
     */
    private void initGender(String gender) {
        if ("male".equals(gender)) {
            // The third argument is the right-hand drawable slot, and 0 clears a slot.
            maleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected, 0);
            femaleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("female".equals(gender)) {
            maleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            femaleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected, 0);
        }
    }

    @OnClick(R.id.tv_male)
    public void onMaleClicked() {
        maleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected, 0);
        femaleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Only the gender is set on the new User; its other fields stay at their defaults.
        User user = new User();
        user.setGender("male");
        Util.showHUD(this);
        // Only onSuccess is overridden here, so a failed update leaves the screen open with the
        // new icon already shown.
        userViewModel.updateUserInfo(user).subscribe(new GoObserver<User>() {
            @Override
            public void onSuccess(User user) {
                GenderActivity.this.showToast("更新用户性别成功");
                GenderActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.tv_female)
    public void onFemaleClicked() {
        maleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        femaleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected, 0);

        User user = new User();
        user.setGender("female");
        Util.showHUD(this);
        userViewModel.updateUserInfo(user).subscribe(new GoObserver<User>() {
            @Override
            public void onSuccess(User user) {
                GenderActivity.this.showToast("更新用户性别成功");
                GenderActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
