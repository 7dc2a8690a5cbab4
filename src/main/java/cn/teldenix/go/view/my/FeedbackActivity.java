/*
 * Collects written feedback with optional photos and submits it. Photos come from the camera or
 * gallery through EasyImage; they are compressed and added to the image adapter, and the add
 * button is hidden once the count reaches three. On submit, empty text is rejected. With photos,
 * the upload runs first and its ImageUpload event then triggers addFeedback with the returned
 * image maps; without photos, addFeedback is called at once with null. An AddFeedback event closes
 * the screen, so the activity stays registered with EventBus from onCreate to onDestroy.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.CommonEvent;
import cn.teldenix.go.event.HelpAndFeedbackEvent;
import cn.teldenix.go.presenter.FeedbackPresenter;
import cn.teldenix.go.presenter.IFeedbackPresenter;
import cn.teldenix.go.presenter.UtilPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.AuthorizedDealerCommentImageAdapter;

import com.baoyz.actionsheet.ActionSheet;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class FeedbackActivity extends GoBaseActivity {

    @BindView(R.id.edittext_feedback)
    EditText feedbackEditText;
    @BindView(R.id.btn_feedback_submit)
    Button submitButton;
    @BindView(R.id.imagebutton_add_image)
    ImageButton addImageImageButton;
    @BindView(R.id.recyclerview_image)
    RecyclerView imageRecyclerView;

    /**
     * Holds the picked and compressed files. submitFeedback reads its file list to decide whether
     * to upload before sending.
     */
    private AuthorizedDealerCommentImageAdapter commentImageAdapter;
    private ActionSheet imageSelectionActionSheet;
    private IFeedbackPresenter feedbackPresenter;
    private UtilPresenter utilPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        feedbackPresenter = new FeedbackPresenter();
        utilPresenter = new UtilPresenter();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText = getString(R.string.feedback_title);

        // Submit is enabled only while the box holds at least one character. Whitespace alone
        // still enables it, and submitFeedback then rejects the trimmed empty text with a toast.
        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        initImageSelection();
    }

    private void initImageSelection() {
        // Picked images scroll in a single horizontal row.
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        commentImageAdapter = new AuthorizedDealerCommentImageAdapter(new AuthorizedDealerCommentImageAdapter.OnImageChanged() {
            @Override
            public void onImageCountChange(int imageCount) {
                // At 3 or more images the add button is hidden. For example, a count going from 2
                // to 3 hides it, and dropping back from 3 to 2 shows it again.
                if (imageCount >= 3) {
                    addImageImageButton.setVisibility(View.GONE);
                } else {
                    addImageImageButton.setVisibility(View.VISIBLE);
                }
            }
        });
        imageRecyclerView.setAdapter(commentImageAdapter);
    }

    @OnClick(R.id.btn_feedback_submit)
    public void submitFeedback() {
        String feedbackContent = feedbackEditText.getText().toString();

        // Trimming makes input made only of spaces count as empty. For example, "  " trims to
        // length 0, so a toast is shown and no presenter is called.
        if (feedbackContent == null || feedbackContent.trim().length() <= 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }

        Util.showHUD(this);

        // With images, only the upload starts here. The feedback itself is sent from onImageUpload
        // once the upload event arrives.
        if (commentImageAdapter.getFileList() != null && commentImageAdapter.getFileList().size() > 0) {
            utilPresenter.uploadCommentImage(commentImageAdapter.getFileList());
        } else {
            // 没有上传图片
            feedbackPresenter.addFeedback(feedbackContent, null);
        }
    }

    @Subscribe
    public void onImageUpload(CommonEvent.ImageUpload event) {
        Util.log(TAG, "upload image success");

        List<Map<String, String>> imageList = event.getImageList();
        // Each map's "id" entry is only logged here; the whole maps are passed unchanged to
        // addFeedback.
        for (Map<String, String> map : imageList) {
            String id = map.get("id");
            Util.log(TAG, "image id:" + id);
        }

        String feedbackContent = feedbackEditText.getText().toString();
        feedbackPresenter.addFeedback(feedbackContent, imageList);
    }

    @OnClick(R.id.imagebutton_add_image)
    public void selectImage(View view) {
        // Index 0 opens the camera and index 1 the gallery. Cancel and outside taps only dismiss
        // the sheet.
        imageSelectionActionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) { // 拍照
                            EasyImage.openCamera(FeedbackActivity.this, 1);
                        } else if (index == 1) { // 从相册选择
                            EasyImage.openGallery(FeedbackActivity.this, 1);
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage checks the request and result codes and calls onImagePicked for a picked
        // image. Each file is compressed on this thread by compressToFile, which returns the
        // compressed file before it is handed to the adapter.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                File compressedFile = Compressor.getDefault(FeedbackActivity.this).compressToFile(imageFile);
                commentImageAdapter.addImage(compressedFile);
            }
        });
    }

    @Subscribe
    public void onFeedbackSubmitSuccess(HelpAndFeedbackEvent.AddFeedback event) {
        Toast.makeText(this, "反馈提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of upload and submit events once the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
