/*
 * Shows and edits the current user's profile: nickname, gender, signature, avatar and, only when a
 * mobile number is on record, a password row. onCreate binds the views and fills them from
 * Util.getCurrentUser. It then subscribes to the application's current-user stream so that later
 * changes appear here, and onDestroy releases that subscription. Tapping a row either opens a
 * detail screen or shows an action sheet, and onOtherButtonClick tells the two sheets apart by
 * reference. Taking a photo first goes through a camera permission request. Picked or captured
 * images come back through onActivityResult, where they are compressed and uploaded, and the
 * returned avatar is then displayed.
 */
package cn.teldenix.go.view.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.ModifyPasswordByOldPasswordActivity;
import cn.teldenix.go.view.ModifyPasswordByPhoneVerificationActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.UserViewModel;

import com.baoyz.actionsheet.ActionSheet;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import id.zelory.compressor.Compressor;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

public class MyPersonInfoActivity extends GoBaseActivity implements ActionSheet.ActionSheetListener {
    private static final String TAG = "MyPersonInfoActivity";
    /**
     * onActivityResult checks this code. A result with this code and non-null data is kept out of
     * the image-handling path.
     */
    private static final int REQUEST_CODE_UPDATE_USER_INFO = 1;
    /**
     * This value must match the case 2 in MyPersonInfoActivity$$PermissionProxy, which maps it to
     * requestSdcardSuccess and requestSdcardFailed.
     */
    private static final int REQUECT_CODE_CAMERA = 2;

    @BindView(R.id.relative_change_password)
    RelativeLayout changePasswordRelativeLayout;

    @BindView(R.id.imageview_avatar)
    ImageView avatarImageView;

    @BindView(R.id.tv_user_name)
    TextView userNameTextView;

    @BindView(R.id.tv_gender)
    TextView genderTextView;

    @BindView(R.id.tv_signature)
    TextView signatureTextView;

    /**
     * Both sheets are stored so that onOtherButtonClick can identify the sender by reference. Each
     * tap replaces the stored sheet with a new one.
     */
    private ActionSheet changeAvatarActionSheet;
    private ActionSheet changePasswordActionSheet;
    private UserViewModel userViewModel;
    /**
     * Kept so that onDestroy can unsubscribe. It stays null until initUserInfo runs.
     */
    private Subscription currentUserSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_info);

        userViewModel = new UserViewModel();

        // Binding must come after setContentView, because it looks up views in the inflated
        // layout. It must also come before initUserInfo, which writes to the bound fields.
        ButterKnife.bind(this);
        titleText = "个人信息";
        initUserInfo();
    }

    private void initUserInfo(){
        User user = Util.getCurrentUser();
        userNameTextView.setText(user.getNickname());
        genderTextView.setText(Util.getGenderString(user.getGender()));
        signatureTextView.setText(user.getProfile());
        Util.setAvatar(this, user.getAvatar(), avatarImageView);
        // A null or empty mobile hides the password row. Any other value, including blank spaces,
        // shows it.
        if( user.getMobile() == null || "".equals(user.getMobile()) ) {
            changePasswordRelativeLayout.setVisibility(View.GONE);
        } else {
            changePasswordRelativeLayout.setVisibility(View.VISIBLE);
        }

        // observeOn moves every emission to the main thread, because the callback writes to views.
        currentUserSubscription = GoApplication.currentUserObservable.getCurrentUserObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Null users and null fields are skipped, so a partial update changes only
                        // the rows it carries. The avatar and the password row are not refreshed
                        // here.
                        if( user != null ) {
                            if( user.getNickname() != null ) {
                                userNameTextView.setText(user.getNickname());
                            }


                            if( user.getGender() != null ) {
                                genderTextView.setText(Util.getGenderString(user.getGender()));
                            }

                            if( user.getProfile() != null ) {
                                signatureTextView.setText(user.getProfile());
                            }
                        }

                    }
                });
    }

    /**
     * Opens a sheet offering two ways to change the password. Its button indexes 0 and 1 are
     * handled in onOtherButtonClick.
     */
    @OnClick(R.id.relative_change_password)
    public void logout() {
        changePasswordActionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("通过旧密码修改", "通过手机验证码修改")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @OnClick(R.id.relative_signature)
    public void goToSignatureActivity() {
        // The user is read from Util at tap time, so the extra carries the stored profile rather
        // than the text currently displayed.
        User user = Util.getCurrentUser();

        Intent intent = new Intent(MyPersonInfoActivity.this, SignatureActivity.class);
        intent.putExtra("signature", user.getProfile());
        startActivity(intent);
    }

    @OnClick(R.id.relative_gender)
    public void goToGenderSelectionActivity() {
        User user = Util.getCurrentUser();

        Intent intent = new Intent(MyPersonInfoActivity.this, GenderActivity.class);
        intent.putExtra("gender", user.getGender());
        startActivity(intent);
    }

    @OnClick(R.id.relative_nick_name)
    public void goToNickNameModificationActivity() {
        User user = Util.getCurrentUser();

        Intent intent = new Intent(MyPersonInfoActivity.this, NickNameModificationActivity.class);
        intent.putExtra("nickName", user.getNickname());
        startActivity(intent);
    }

    /**
     * Sheet buttons: index 0 takes a photo and index 1 picks from the gallery. Cancel reaches only
     * onDismiss, which does nothing.
     */
    @OnClick(R.id.relative_avatar)
    public void selectAvatar(){
        changeAvatarActionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(final ActionSheet actionSheet, int index) {

        // Sheets are compared by identity. A click from a sheet that matches neither stored
        // reference does nothing.
        if(actionSheet == changeAvatarActionSheet) {

            if(index == 0) {
                // The camera is not opened here. It opens only after MPermissions reports a grant
                // for REQUECT_CODE_CAMERA, which reaches requestSdcardSuccess through the
                // permission proxy.
                MPermissions.requestPermissions(MyPersonInfoActivity.this, REQUECT_CODE_CAMERA,
                        Manifest.permission.CAMERA
                );
            } else if(index == 1) {
                // The gallery opens directly, without a permission request. Its result arrives in
                // onActivityResult.
                EasyImage.openGallery(this, 1);
            }
        } else if( actionSheet == changePasswordActionSheet ) {
            if(index == 0) {
                Util.log(TAG, "change password 0 clicked");
                Intent intent = new Intent(this, ModifyPasswordByOldPasswordActivity.class);
                startActivity(intent);
            } else if(index == 1) {
                Util.log(TAG, "change password 1 clicked");
                Intent intent = new Intent(this, ModifyPasswordByPhoneVerificationActivity.class);
                startActivity(intent);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed to MPermissions, which dispatches to the grant or denied method
        // through MyPersonInfoActivity$$PermissionProxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs through the proxy when the camera request is granted. The captured photo comes back
     * through onActivityResult.
     */
    @PermissionGrant(REQUECT_CODE_CAMERA)
    public void requestSdcardSuccess() {
        EasyImage.openCamera(this,1);
    }

    /**
     * Runs through the proxy when the camera request is denied. The user only sees a toast, and
     * nothing is retried.
     */
    @PermissionDenied(REQUECT_CODE_CAMERA)
    public void requestSdcardFailed() {
        showToast("请打开照相机权限!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with non-null data takes this branch, and the user extra read here
        // is not applied to any view. Every other result, including code 1 with null data, is
        // handed to EasyImage.handleActivityResult.
        if(requestCode == REQUEST_CODE_UPDATE_USER_INFO && data != null){
            User user = (User) data.getSerializableExtra("user");
        } else {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                // Compresses the picked image and uploads it as the new avatar
                @Override
                public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                    // The compressed file, not the picked original, is what gets uploaded.
                    File compressedImage = Compressor.getDefault(MyPersonInfoActivity.this)
                            .compressToFile(imageFile);

                    Util.showHUD(MyPersonInfoActivity.this);
                    // The HUD is shown before this upload starts. The avatar image changes only in
                    // onSuccess.
                    userViewModel.updateAvatar(compressedImage)
                            .subscribe(new GoObserver<String>() {
                                @Override
                                public void onSuccess(String avatar) {
                                    showToast("上传头像成功");
                                    // The avatar string returned by the upload is shown
                                    // immediately; it is not read back from the current user.
                                    Util.setAvatar(MyPersonInfoActivity.this, avatar, avatarImageView);
                                }
                            });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initUserInfo assigned the subscription.
        // Unsubscribing stops further view updates once the activity is gone.
        if (currentUserSubscription != null) {
            currentUserSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
