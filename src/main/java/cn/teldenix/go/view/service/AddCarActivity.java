/*
 * Collects a car's type, a plate number typed without its province character, and the last six ID
 * characters, then submits them through AddCarPresenter. Text watchers upper-case both inputs and
 * enable the add button only when both fields hold exactly six characters. The result returns over
 * EventBus: success closes the screen and failure hides the progress overlay. The register call in
 * onCreate is paired with unregister in onDestroy.
 */
package cn.teldenix.go.view.service;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddVehicleEvent;
import cn.teldenix.go.model.entitiy.Car;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.presenter.AddCarPresenter;
import cn.teldenix.go.presenter.IAddCarPresenter;
import cn.teldenix.go.utils.ProgressCount;
import cn.teldenix.go.utils.UserVerifyUtil;
import cn.teldenix.go.view.GoBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCarActivity extends GoBaseActivity {

    private static final String TAG = "AddCarActivity";
    /**
     * Set by the plate watcher: true only when the plate text is exactly 6 characters long.
     */
    private boolean isCarNumberValid;
    /**
     * Set by the ID watcher after each change: true only at exactly 6 characters.
     */
    private boolean isIdentifyValid;

    private IAddCarPresenter addCarPresenter;

    @BindView(R.id.btn_add_car)
    Button btnAddCar;

    @BindView(R.id.radiogroup_cat_type)
    RadioGroup carType;

    @BindView(R.id.edittext_car_number_without_province)
    EditText carNumberWithoutProvince;

    @BindView(R.id.edittext_identify)
    EditText identify;

    @BindView(R.id.radiobutton_small_car)
    RadioButton smallCarRadioButton;

    @BindView(R.id.radiobutton_big_car)
    RadioButton bigCarRadioButton;


    //load progress bar
    @BindView(R.id.relativelayout_progressbar)
    RelativeLayout progressBarRelativeLayout;

    @BindView(R.id.textview_progress)
    TextView progressTextView;

    @BindView(R.id.progress_bar_handling)
    ProgressBar handlingProgressBar;

    /**
     * Created on each submit by startProgresBar and null before the first submit, which is why
     * onDestroy checks it.
     */
    private ProgressCount counter;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (counter != null) {
            counter.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);

        titleText = "添加车辆";

        addCarPresenter = new AddCarPresenter();

        setLostFocusListener(identify, carNumberWithoutProvince);



        // 身份证号码只能输入数字和字母
        UserVerifyUtil.verifyNumberAndChar(identify);

        // 输入的车牌号默认转换为大写
        setUpperCaseForCarNumber();

        EventBus.getDefault().register(this);

        //如果是重新设置车辆信息，设置车辆类型和车牌号
        Vehicle vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
        if(vehicle != null) {
            preFillCareInfo(vehicle);
        }
    }

    private void preFillCareInfo(Vehicle vehicle)
    {
        // substring(1) drops the stored plate's first character, matching the single prefix
        // character addCar adds back. Setting the text fires the plate watcher, so
        // isCarNumberValid is refreshed here too.
        carNumberWithoutProvince.setText(vehicle.getHphm().substring(1));
        // The type codes mirror addCar: "01" checks the big-car button and "02" the small one. Any
        // other code leaves the group as laid out.
        if("01".equals(vehicle.getHpzl())){
            bigCarRadioButton.setChecked(true);
        }else if("02".equals(vehicle.getHpzl())){
            smallCarRadioButton.setChecked(true);
        }
    }

    /**
     * 输入车牌号省略简称之后的字母和身份证后六位自动转换为大写
     */
    private void setUpperCaseForCarNumber() {
        carNumberWithoutProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                String upperCaseStr = str.toUpperCase();

                // Setting the upper-cased text re-enters this watcher, but the second pass finds
                // no difference and stops. The cursor is then put back at the end, because setText
                // moves it. Example: typing "a12" becomes "A12" with the cursor after the 2.
                if (!str.equals(upperCaseStr)) {
                    carNumberWithoutProvince.setText(upperCaseStr);
                    carNumberWithoutProvince.setSelection(upperCaseStr.length());
                }
                // Upper-casing keeps the length unchanged, so checking the original s is enough.
                // For example, "ab1234" counts as valid.
                if (s.length() == 6) {
                    isCarNumberValid = true;
                } else {
                    isCarNumberValid = false;
                }

                toggleAddCarButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 身份后六位大写
        identify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                String upperCaseStr = str.toUpperCase();

                if (!str.equals(upperCaseStr)) {
                    identify.setText(upperCaseStr);
                    identify.setSelection(upperCaseStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String identifyStr = s.toString();
                // Only exactly 6 characters is valid; a length of 5 or 7 leaves the button
                // disabled.
                if (identifyStr != null && identifyStr.length() == 6) {
                    isIdentifyValid = true;
                } else {
                    isIdentifyValid = false;
                }
                toggleAddCarButton();
            }
        });
    }

    /**
     * 根据车牌号和后六位的有效性选择是否可以点击添加
     */
    private void toggleAddCarButton() {
        // Each watcher calls this after updating its own flag, so the button always reflects the
        // latest edit to either field.
        if (isCarNumberValid && isIdentifyValid) {
            btnAddCar.setEnabled(true);
        } else {
            btnAddCar.setEnabled(false);
        }
    }

    @OnClick(R.id.top_cancel_tv)
    public void cancel(View view) {
        finish();
    }

    @OnClick(R.id.btn_add_car)
    public void addCar(View view) {

        // 获取车辆类型
        int catType = carType.getCheckedRadioButtonId();
        String carTypeStr = null;
        if (catType == R.id.radiobutton_small_car) {
            carTypeStr = "02";
        } else if (catType == R.id.radiobutton_big_car){
            carTypeStr = "01";
        }

        // 获取省略了简称的车牌号
        String carNumberWithoutProvinceStr = carNumberWithoutProvince.getText().toString();

        // 隐藏当前界面弹出的软件盘
        hideKeyboard(view);

        // 获取身份证后六位
        String identifyStr = identify.getText().toString();

        Car car = new Car();
        car.setCarType(carTypeStr);
        // The fixed prefix character is added here because the user types the plate without it.
        car.setCarNumber("浙" + carNumberWithoutProvinceStr);
        car.setLast6CharacterOfId(identifyStr);
        // The overlay appears before the request starts. Only onAddCarFailure hides it; on success
        // the activity finishes instead.
        startProgresBar();
        addCarPresenter.addCar(car);
    }

    @Subscribe
    public void onAddCarSuccess(AddVehicleEvent event) {
        Toast.makeText(this, "添加车辆成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void startProgresBar() {
        progressBarRelativeLayout.setVisibility(View.VISIBLE);
        // Each submit stores a new counter here, which stopProgressBar and onDestroy cancel.
        counter = new ProgressCount(40000L, 500L);
        counter.setProgressBarAndTextView(handlingProgressBar, progressTextView);
        counter.start();
    }

    private void stopProgressBar(){
        counter.cancel();
        progressBarRelativeLayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void onAddCarFailure(AddVehicleEvent.Failure event) {
        stopProgressBar();
    }
}
