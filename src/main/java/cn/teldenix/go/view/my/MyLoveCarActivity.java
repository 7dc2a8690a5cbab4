/*
 * Shows one user vehicle with its details and nearby dealers, and lets the user change the vehicle
 * picture or unbind it. onCreate reads the "vehicle" extra, sizes the image to 16:9, sets up the
 * dealer list and asks the presenters for the detail and nearby list. Those results come back as
 * EventBus events handled by showMyCar and showFours. A picture change runs through selectImage,
 * EasyImage, compression, ClipActivity and back into onActivityResult, which uploads the clipped
 * file; a MyLoveCarFaceEvent then sends the first returned id to doChangeBgimg. The activity is
 * registered with EventBus from onCreate to onDestroy.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.AuthorizedDealerEvent;
import cn.teldenix.go.event.MyCarEvent;
import cn.teldenix.go.model.dto.ActivityAndFoutsDTO;
import cn.teldenix.go.model.dto.MyCayInfoDTO;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.presenter.AuthorizedDealerPresenter;
import cn.teldenix.go.presenter.IAuthorizedDealerPresenter;
import cn.teldenix.go.presenter.IVehiclePresenter;
import cn.teldenix.go.presenter.VehiclePresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.FoursAdapter;
import cn.teldenix.go.view.common.ClipActivity;
import cn.teldenix.go.view.common.CustomDialog;

import com.baoyz.actionsheet.ActionSheet;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class MyLoveCarActivity extends GoBaseActivity {
    private ActionSheet imageSelectionActionSheet;

    private IAuthorizedDealerPresenter authorizedDealerPresenter;
    private IVehiclePresenter vehiclePresenter;
    /**
     * Screen width in pixels; onActivityResult reuses it to resize the uploaded preview to the
     * same 16:9 box set in onCreate.
     */
    private int mScreenWidth;

    @BindView(R.id.love_car_imagerhead)
    ImageView loveCarImageView;
    @BindView(R.id.love_car_brand)
    TextView brandText;
    @BindView(R.id.love_car_time)
    TextView carTimeText;
    @BindView(R.id.love_car_sssstore)
    RecyclerView ssssrecyclerView;
    /**
     * Last detail received in showMyCar; it stays null until that event arrives.
     */
    private MyCayInfoDTO myCayInfoDTO;

    private FoursAdapter adapter;
    /**
     * Taken from the launching intent's "vehicle" extra and passed to the detail, nearby,
     * background and unbind requests; it is null if the extra is absent.
     */
    private Vehicle vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love_car);
        // Binding must come before the layout params and adapter setup below, which use the bound
        // fields.
        ButterKnife.bind(this);
        // Registration comes before initData and getNearbyFours, so the events posted for those
        // requests have a subscriber.
        EventBus.getDefault().register(this);
        vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
        actionText = "解绑";
        titleText = "我的爱车";
        vehiclePresenter = new VehiclePresenter();
        authorizedDealerPresenter = new AuthorizedDealerPresenter();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int mScreenHeight = metric.heightPixels;     // 屏幕高度（像素）
        mScreenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        int tarImageWidth = mScreenWidth;
        // Height is width / 16 * 9; for example, a width of 1080 px gives 607.5, which is
        // truncated to 607.
        int tarImageHeight = (int)(tarImageWidth / 16f * 9f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tarImageWidth,tarImageHeight);
        loveCarImageView.setLayoutParams(params);
        FoursAdapter.OnItemClickListener onItemClickListener = new FoursAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(ActivityAndFoutsDTO authorizedDealerInfo) {
                Intent intent = new Intent(MyLoveCarActivity.this, AuthorizedDealerActivity.class);
                intent.putExtra("authorizedDealerInfo", authorizedDealerInfo);
                startActivity(intent);
            }

        };
        // The adapter receives the current location at creation; that location may still be null
        // here, the same case getNearbyFours checks.
        adapter = new FoursAdapter(GoApplication.currentLocation, onItemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ssssrecyclerView.setLayoutManager(layoutManager);
        ssssrecyclerView.setAdapter(adapter);


        ssssrecyclerView.addItemDecoration(new DividerItemDecoration(this));
        initData();
        getNearbyFours();
    }

    private void initData() {
        vehiclePresenter.getUserVehDetail(vehicle);
    }

    private void getNearbyFours() {
        // Without a location the nearby request is skipped and a toast is shown; nothing in this
        // class retries it later.
        if (GoApplication.currentLocation != null) {
            authorizedDealerPresenter.getNearByFours(vehicle, GoApplication.currentLocation);// 获取附近ssss
        } else {
            Toast.makeText(this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread because it writes text views and starts an image load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMyCar(MyCarEvent.MyLoveCarDetialEvent event) {
        myCayInfoDTO = event.getMyCayInfoDTO();
        if (myCayInfoDTO != null && myCayInfoDTO.getUserVehicle() != null) {
            if (myCayInfoDTO.getUserVehicle().getPpcx() != null) {
                brandText.setText(myCayInfoDTO.getUserVehicle().getPpcx());
            }
            // The date is set whenever the user vehicle exists, even if ppcx is null.
            carTimeText.setText(Util.formatDate(myCayInfoDTO.getNjrq(), "yyyy年MM月dd日"));
            // When bjtpId is 0, no load is started and the view keeps its current image.
            if (myCayInfoDTO.getUserVehicle().getBjtpId() != 0) {
                Picasso.with(loveCarImageView.getContext())
                        .load(Util.getFileUrl(myCayInfoDTO.getUserVehicle().getBjtpId()))
                        .into(loveCarImageView);
            }
        }
    }


    /**
     * No thread mode is given, so under EventBus's default this runs on the posting thread.
     */
    @Subscribe
    public void showFours(AuthorizedDealerEvent.NearByFours event) {
        List<ActivityAndFoutsDTO> dto = event.getNearByFours();
        adapter.addAdpter(dto);
    }

    @Subscribe
    public void doChangeBgimg(MyCarEvent.MyLoveCarFaceEvent event) {
        // Only the "id" value of the first map is sent to doChangeBgimg; a null or empty list is
        // ignored.
        List<Map<String, String>> map = event.getMap();
        if (map != null && map.size() > 0) {
            vehiclePresenter.doChangeBgimg(vehicle,map.get(0).get("id"));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 is the branch that expects a "bitmapname" extra holding the clipped
        // file's path; every other result goes to EasyImage.
        if (resultCode == 1001) {
            String filename = data.getStringExtra("bitmapname");
            File compressedFile = new File(filename);
            // The upload starts before the preview, which loads the local file resized to the
            // mScreenWidth by width / 16 * 9 box used in onCreate.
            vehiclePresenter.uploadCommentImage(compressedFile);
            Util.showHUD(this, "图片上传中...");
            Picasso.with(loveCarImageView.getContext())
                    .load(compressedFile)
                    .resize(mScreenWidth,(int)((mScreenWidth / 16f * 9f)))
                    .into(loveCarImageView);
        } else {
            // Camera and gallery results started in selectImage arrive here and are handed to
            // EasyImage.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                //Called only when there is at least one image from either Camera or Gallery.
                //Will not be called if the user closed the camera app w/o taking photo.
                @Override
                public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                    // The picked image is compressed before clipping; ClipActivity gets only the
                    // path, and its result returns to this method, where the 1001 branch reads
                    // "bitmapname".
                    File compressedFile = Compressor.getDefault(MyLoveCarActivity.this).compressToFile(imageFile);
                    Intent intent = new Intent(MyLoveCarActivity.this, ClipActivity.class);
                    intent.putExtra("compressedFile", compressedFile.getPath());
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    /**
     * Bound to top_action_tv by the view binder; it asks for confirmation before unbinding.
     */
    @OnClick(R.id.top_action_tv)
    public void jiebang(android.view.View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "", "确定");
        builder.content("确定要解绑爱车吗？");
        builder.contentColor("#333333");
        builder.negativeText("取消");
        builder.darkTheme(false);
        CustomDialog dialog = builder.build();
        dialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                // Calls unBindCar, shows the toast and closes the activity at once, without
                // waiting for any result event.
                vehiclePresenter.unBindCar(vehicle);
                showToast("解绑成功");
                finish();
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    @OnClick(R.id.love_car_imagerhead)
    public void selectImage(View view) {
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
                        // Indexes 0 and 1 follow the order given to setOtherButtonTitles; both use
                        // request code 1, so both results reach the EasyImage branch of
                        // onActivityResult.
                        if (index == 0) {
                            EasyImage.openCamera(MyLoveCarActivity.this, 1);
                        } else if (index == 1) {
                            EasyImage.openGallery(MyLoveCarActivity.this, 1);
                        }
                    }
                })
                .show();
    }
}
