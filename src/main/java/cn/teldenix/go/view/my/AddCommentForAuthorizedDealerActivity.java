/*
 * A screen for writing a review of a dealer. The user picks a score from one to five stars, types
 * text and may attach up to three compressed photos. The publish action stays disabled until a
 * star is chosen and the text reaches five characters. Posting takes one or two steps linked
 * through EventBus. With photos, the presenter first uploads them, the AddCommentImage event
 * returns their ids, and the comment is then sent with those ids. Without photos, the comment is
 * sent at once. The AddComment event closes the screen. The activity is registered on the default
 * bus from onCreate until onDestroy.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AuthorizedDealerEvent;
import cn.teldenix.go.presenter.AuthorizedDealerPresenter;
import cn.teldenix.go.presenter.IAuthorizedDealerPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.AuthorizedDealerCommentImageAdapter;

import com.baoyz.actionsheet.ActionSheet;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class AddCommentForAuthorizedDealerActivity extends GoBaseActivity {
    @BindView(R.id.top_action_tv)
    TextView                              topActionTextView;
    @BindView(R.id.imagebutton_first_star)
    ImageButton                           firstStartImageButton;
    @BindView(R.id.imagebutton_second_star)
    ImageButton                           secondStartImageButton;
    @BindView(R.id.imagebutton_third_star)
    ImageButton                           thirdStartImageButton;
    @BindView(R.id.imagebutton_forth_star)
    ImageButton                           forthStartImageButton;
    @BindView(R.id.imagebutton_fifth_star)
    ImageButton                           fifthStartImageButton;
    @BindView(R.id.recyclerview_image)
    RecyclerView                          imageRecyclerView;
    @BindView(R.id.imagebutton_add_image)
    ImageButton                           addImageImageButton;
    @BindView(R.id.edittext_comment_content)
    EditText                              commentContentEditText;

    @BindView(R.id.textview_remainning_words_count)
    TextView                              remainningWordsCount;

    /**
     * 0 means no star has been chosen yet, and publishing stays disabled while it is 0. setStar
     * sets it to a value from 1 to 5, and it is sent as "star".
     */
    private int                           currentStar        = 0;
    private IAuthorizedDealerPresenter    authorizedDealerPresenter;
    /**
     * Read from the launching intent, or -1 if the extra is absent. It is sent unchanged as
     * "fsId".
     */
    private long                          authorizedDealerId;
    private ActionSheet                   imageSelectionActionSheet;
    /**
     * Holds the picked and compressed image files. Its file list decides whether posting uploads
     * images first.
     */
    private AuthorizedDealerCommentImageAdapter commentImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment_for_authorized_dealer);
        ButterKnife.bind(this);
        // Registration happens before any presenter call, so the result events reach the
        // @Subscribe methods below. onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.authorizedDealerId = getIntent().getLongExtra("authorizedDealerId", -1);
        titleText = "评论";
        actionText = "发表";
        // The publish action starts disabled and dimmed to alpha 130 out of 255, because no star
        // or text exists yet. togglePublishButtonStatus later switches between this look and full
        // opacity.
        topActionTextView.setClickable(false);
        topActionTextView.setEnabled(false);
        topActionTextView.setTextColor(topActionTextView.getTextColors().withAlpha(130));
        authorizedDealerPresenter = new AuthorizedDealerPresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        this.imageRecyclerView.setLayoutManager(layoutManager);
        // The adapter reports its image count after each change. At three or more images the add
        // button is hidden, which matches the three image slots, img1 to img3, that the request
        // can carry.
        commentImageAdapter = new AuthorizedDealerCommentImageAdapter(new AuthorizedDealerCommentImageAdapter.OnImageChanged() {
            @Override
            public void onImageCountChange(int imageCount) {
                if (imageCount >= 3) {
                    addImageImageButton.setVisibility(View.GONE);
                } else {
                    addImageImageButton.setVisibility(View.VISIBLE);
                }
            }
        });
        imageRecyclerView.setAdapter(commentImageAdapter);

        commentContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish state is re-checked on every edit, because text length is one of its
                // conditions.
                togglePublishButtonStatus();
                String str = s.toString();
                int count = str == null ? 0 : str.length();
                // Empty text shows no counter. Otherwise the counter shows 120 minus the length,
                // so 7 characters gives (还可以输入113个字).
                if (count == 0) {
                    remainningWordsCount.setText("");
                } else {
                    remainningWordsCount.setText("(还可以输入" + (120 - count) + "个字)");
                }
            }
        });

    }

    @OnClick(R.id.imagebutton_add_image)
    public void selectImage(View view) {
        // Each tap builds and shows a new sheet. Option 0 opens the camera and option 1 the
        // gallery, and both pass 1 to EasyImage as the type. The picked file comes back through
        // onActivityResult. Cancelling or touching outside the sheet only dismisses it.
        imageSelectionActionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            EasyImage.openCamera(AddCommentForAuthorizedDealerActivity.this, 1);
                        } else if (index == 1) {
                            EasyImage.openGallery(AddCommentForAuthorizedDealerActivity.this, 1);
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    @OnClick({ R.id.imagebutton_first_star, R.id.imagebutton_second_star, R.id.imagebutton_third_star,
            R.id.imagebutton_forth_star, R.id.imagebutton_fifth_star })
    public void onScoreStartClicked(View view) {
        // Each star id maps to its score from 1 to 5. Any other id leaves the score unchanged.
        switch (view.getId()) {
            case R.id.imagebutton_first_star:
                this.setStar(1);
                break;
            case R.id.imagebutton_second_star:
                this.setStar(2);
                break;
            case R.id.imagebutton_third_star:
                this.setStar(3);
                break;
            case R.id.imagebutton_forth_star:
                this.setStar(4);
                break;
            case R.id.imagebutton_fifth_star:
                this.setStar(5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether this result belongs to its camera or gallery request, and calls
        // onImagePicked only for a picked image.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // The picked file is compressed with Compressor's default settings before it is
                // added to the adapter, so uploads send the compressed copy. This runs inline in
                // the result callback.
                File compressedImage = Compressor.getDefault(AddCommentForAuthorizedDealerActivity.this)
                        .compressToFile(imageFile);
                commentImageAdapter.addImage(compressedImage);
            }
        });
    }

    @OnClick(R.id.top_action_tv)
    public void postComment() {
        // The check here uses the trimmed text, while togglePublishButtonStatus counts the
        // untrimmed length. Five spaces therefore enable the button, but a tap ends at the toast.
        String commentContent = commentContentEditText.getText().toString();
        String trimedStr = commentContent.trim();
        if (trimedStr != null && trimedStr.length() > 0) {
            // The HUD is shown before either request starts.
            Util.showHUD(this);
            if (commentImageAdapter.getFileList() != null && commentImageAdapter.getFileList().size() > 0) {
                // Uploading is the first of two steps. The comment itself is sent from
                // onAddCommentImageSuccess once the AddCommentImage event arrives.
                authorizedDealerPresenter.uploadCommentImage(commentImageAdapter.getFileList());
            } else {
                // 不上传图片
                postCommentWithOrWithoutImage(null);
            }
        } else {
            showToast("请输入评论内容");
        }
    }

    @Subscribe
    public void onAddCommentImageSuccess(AuthorizedDealerEvent.AddCommentImage event) {
        // Each map describes one uploaded image, and only its "id" entry is used.
        List<Map<String, String>> imageList = event.getImageList();
        postCommentWithOrWithoutImage(imageList);
    }

    /**
     * Builds the request from the current screen state. The text is re-read untrimmed and the
     * score comes from currentStar. A list of two maps sets img1 and img2 from their "id" entries,
     * in list order. A null list, an empty list, or a list of any size other than 1 to 3 adds no
     * image keys.
     */
    private void postCommentWithOrWithoutImage(List<Map<String, String>> imageList) {
        String commentContent = commentContentEditText.getText().toString();
        Map<String, Object> params = new HashMap<>();
        // 店铺id
        params.put("fsId", authorizedDealerId);
        if (imageList != null && imageList.size() > 0) {
            switch (imageList.size()) {
                case 3:
                    params.put("img1", imageList.get(0).get("id"));
                    params.put("img2", imageList.get(1).get("id"));
                    params.put("img3", imageList.get(2).get("id"));
                    break;
                case 2:
                    params.put("img1", imageList.get(0).get("id"));
                    params.put("img2", imageList.get(1).get("id"));
                    break;
                case 1:
                    params.put("img1", imageList.get(0).get("id"));
                    break;
            }
        }
        params.put("star", currentStar);
        params.put("text", commentContent);
        // The presenter reports success through the AddComment event, which onAddCommentSuccess
        // handles.
        authorizedDealerPresenter.addComment(params);
    }

    @Subscribe
    public void onAddCommentSuccess(AuthorizedDealerEvent.AddComment event) {
        // The toast is shown before finish closes the screen.
        showToast("发表成功");
        finish();
    }

    /**
     * Stores the score and redraws the stars. Buttons up to starNumber get the selected drawable
     * and the rest get the unselected one, so 3 fills the first three stars. A value outside 1 to
     * 5 changes nothing here but still re-checks the publish state.
     */
    private void setStar(int starNumber) {
        if (starNumber == 1) {
            this.currentStar = 1;
            firstStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            secondStartImageButton.setBackground(
                    getResources().getDrawable(R.drawable.icon_comment_not_selected));
            thirdStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
            forthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
            fifthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
        } else if (starNumber == 2) {
            this.currentStar = 2;
            firstStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            secondStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            thirdStartImageButton.setBackground(
                    getResources().getDrawable(R.drawable.icon_comment_not_selected));
            forthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
            fifthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
        } else if (starNumber == 3) {
            this.currentStar = 3;
            firstStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            secondStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            thirdStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            forthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
            fifthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
        } else if (starNumber == 4) {
            this.currentStar = 4;
            firstStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            secondStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            thirdStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            forthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            fifthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_not_selected));
        } else if (starNumber == 5) {
            this.currentStar = 5;
            firstStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            secondStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            thirdStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            forthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
            fifthStartImageButton.setBackground(getResources().getDrawable(R.drawable.icon_comment_selected));
        }
        // The score is one of the publish conditions, so the check runs again after every change.
        togglePublishButtonStatus();
    }

    /**
     * Publishing is enabled only when a star is chosen and the untrimmed text has at least five
     * characters. With 4 stars, "good" (4 characters) keeps it disabled at alpha 130, and one more
     * character enables it at alpha 255.
     */
    private void togglePublishButtonStatus() {
        String contentStr = commentContentEditText.getText().toString();
        if (currentStar == 0 || contentStr == null || contentStr.length() < 5) {
            topActionTextView.setTextColor(topActionTextView.getTextColors().withAlpha(130));
            topActionTextView.setClickable(false);
            topActionTextView.setEnabled(false);
        } else {
            topActionTextView.setTextColor(topActionTextView.getTextColors().withAlpha(255));
            topActionTextView.setClickable(true);
            topActionTextView.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate. Without it, the default bus would keep a
        // reference to the destroyed activity and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
