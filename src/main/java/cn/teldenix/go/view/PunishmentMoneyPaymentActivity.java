/*
 * Lets the user pay a traffic fine: they enter a decision number, pick province, city and
 * fee-collecting department, and the screen requests a payment URL and opens
 * ViolationPaymentActivity with it. onCreate binds views, registers with the event bus, builds the
 * view model and calls initData, which restores the last saved province and city and loads that
 * city's departments. The pickers cascade: a new province clears city and department, and a new
 * city clears the department and reloads the list. currentJkdw is set only by the department
 * picker or a PaymentDepartmentEvent, and getPaymentUrl refuses to run without it or a decision
 * number. The bus registration made in onCreate is undone in onDestroy.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.PaymentDepartmentEvent;
import cn.teldenix.go.event.ViolationHandleUrlEvent;
import cn.teldenix.go.model.entitiy.City;
import cn.teldenix.go.model.entitiy.PaymentDepartment;
import cn.teldenix.go.model.entitiy.Province;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.presenter.HandleViolationPresenter;
import cn.teldenix.go.presenter.IHandleViolationPresenter;
import cn.teldenix.go.presenter.IViolationListPresenter;
import cn.teldenix.go.presenter.ViolationListPresenter;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.service.MyCarListActivity;
import cn.teldenix.go.viewmodel.ViolationViewModel;

import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 罚款缴纳
 */
public class PunishmentMoneyPaymentActivity extends GoBaseActivity {

    @BindView(R.id.edittext_punishment_number)
    EditText punishmentNumberEditText;
    @BindView(R.id.textview_payment_province)
    TextView paymentProvinceTextView;
    @BindView(R.id.textview_payment_city)
    TextView paymentCityTextView;
    @BindView(R.id.relative_container)
    RelativeLayout containerRelativeLayout;
    @BindView(R.id.textview_government_department)
    TextView governmentDepartmentTextView;
    @BindView(R.id.btn_pay_online)
    Button payOnlineButton;
    @BindView(R.id.relativelayout_punishment_notice)
    RelativeLayout punishmentNoticeRelativeLayout;
    @BindView(R.id.relativelayout_delete_icon)
    RelativeLayout deleteIconRelativeLayout;
    @BindView(R.id.textview_pay_by_car_notice)
    TextView payByCarNotice;

    /**
     * Returns a plain explicit intent with no extras; the screen needs no input to start.
     */
    public static Intent newIntent(Context context){
        Intent intent = new Intent(context,PunishmentMoneyPaymentActivity.class);
        return intent;
    }

    private IViolationListPresenter violationListPresenter;
    private IHandleViolationPresenter handleViolationPresenter;
    /**
     * Null until the province load in initData succeeds; selectProvince does nothing until then.
     */
    private List<Province> allProvince;
    /**
     * Its index in allProvince is what the province picker returns, and selectCity reads its
     * cities.
     */
    private Province currentSelectedProvince;
    private ViolationViewModel violationViewModel;
    /**
     * Department code sent with the payment request; null means no department is chosen and
     * getPaymentUrl stops with a toast.
     */
    private String currentJkdw;
    /**
     * Departments for the current city, replaced by each load or event; null while loading or
     * after the province changes.
     */
    private List<PaymentDepartment> currentDepartment;
    private Vehicle vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the binder looks up every
        // view by id and fails on a missing one.
        setContentView(R.layout.activity_punishment_money_payment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        handleViolationPresenter = new HandleViolationPresenter();
        violationListPresenter = new ViolationListPresenter();
        violationViewModel = new ViolationViewModel();

        titleText = "罚款缴纳";
        // ORs the underline bit into the existing paint flags, so flags already set on the label
        // are kept.
        payByCarNotice.getPaint().setFlags(payByCarNotice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Called last because it attaches a watcher to a bound view and fills bound text views.
        initData();
    }

    private void initData() {
        punishmentNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the pay button and swaps the notice row for the delete
                // icon; empty text reverses both, e.g. clearing "12" hides the delete icon again.
                String punishmentNumber = s.toString();
                if (punishmentNumber != null && punishmentNumber.length() > 0){
                    payOnlineButton.setEnabled(true);
                }else{
                    payOnlineButton.setEnabled(false);
                }

                if (punishmentNumber == null || punishmentNumber.length() == 0){
                    punishmentNoticeRelativeLayout.setVisibility(View.VISIBLE);
                    deleteIconRelativeLayout.setVisibility(View.GONE);
                }else{
                    punishmentNoticeRelativeLayout.setVisibility(View.GONE);
                    deleteIconRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        //初始化城市 省份等数据
        violationViewModel.getProvinceAndCityData().subscribe(new GoObserver<List<Province>>() {
            @Override
            public void onSuccess(List<Province> provinceList) {
                // The list is stored first so the pickers can use it even if nothing was saved
                // before.
                allProvince = provinceList;

                //获取默认选择的省份城市
                String previousSelectedProvinceCode = Preferences.getString(PunishmentMoneyPaymentActivity.this,"punishment_money_payment_province");

                // With no saved province nothing is restored and all three selections start empty.
                if (previousSelectedProvinceCode != null){
                    // Matches by code and stops at the first hit; if the saved code matches no
                    // province, currentSelectedProvince stays null and the city step below is
                    // skipped.
                    for (Province p : allProvince){
                        if (previousSelectedProvinceCode.equals(p.getCode())){
                            paymentProvinceTextView.setText(p.getName());
                            currentSelectedProvince = p;
                            break;
                        }
                    }

                    //加载省份之后需要加载城市
                    String previousSelectedCityCode = Preferences.getString(PunishmentMoneyPaymentActivity.this,"punishment_money_payment_city");
                    if (currentSelectedProvince != null){
                        List<City> cityList = currentSelectedProvince.getCitys();
                        for (City c : cityList){
                            if (previousSelectedCityCode != null && previousSelectedCityCode.equals(c.getCode())){
                                paymentCityTextView.setText(c.getName());

                                //获取对应城市的收费单位
                                violationViewModel.getPaymentDepartment(previousSelectedCityCode).subscribe(new GoObserver<List<PaymentDepartment>>() {
                                    @Override
                                    public void onSuccess(List<PaymentDepartment> departmentList) {
                                        currentDepartment = departmentList;
                                    }
                                });

                                break;
                            }
                        }

                    }
                }
            }
        });
    }

    @OnClick(R.id.relativelayout_province)
    public void selectProvince(){
        // Guards the picker until the province data has arrived, and against an empty list.
        if (allProvince == null || allProvince.size() <= 0){
            return;
        }

        List<Item> itemArrayList = new ArrayList<>();
        PickView pickView = new PickView(this);

        // Items are built in allProvince order, so the picker's select[0] indexes straight back
        // into allProvince.
        for(int i = 0; i < allProvince.size(); i++){
            Item item = new Item();
            item.name = allProvince.get(i).getName();
            itemArrayList.add(item);
        }
        pickView.setPickerView(itemArrayList, PickView.Style.SINGLE);
        pickView.setShowSelectedTextView(true);

        pickView.setOnSelectListener(new PickView.OnSelectListener() {
            @Override
            public void OnSelectItemClick(View view, int[] select, String str) {
                if (select != null && select.length > 0) {
                    paymentProvinceTextView.setText(str);
                    currentSelectedProvince = allProvince.get(select[0]);
                    // City and department belonged to the old province, so they are cleared along
                    // with the department code.
                    currentJkdw = null;
                    currentDepartment = null;
                    paymentCityTextView.setText("");
                    governmentDepartmentTextView.setText("");

                    //保存已经选择的省份
                    Preferences.putStringPreferences(PunishmentMoneyPaymentActivity.this,"punishment_money_payment_province",currentSelectedProvince.getCode());
                }
            }
        });

        pickView.show();
    }

    @Subscribe
    public void onGetPaymentLink(ViolationHandleUrlEvent event){
        //获取缴款链接
        if (event.isSuccess()){
            String jkUrl = event.getJkUrl();
            String jdsbh = event.getJdsbh();
            Intent intent = new Intent(this, ViolationPaymentActivity.class);
            intent.putExtra("jkurl",jkUrl);
            intent.putExtra("jdsbh",jdsbh);
            startActivity(intent);
        }
    }

    /**
     * Shared by the notice row and the notice image button.
     */
    @OnClick({R.id.relativelayout_punishment_notice, R.id.imagebutton_driving_license_notice})
    public void showPunishmentNotice(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_punishment_notice, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Colour 0 is fully transparent, so only the inflated dialog layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    @OnClick(R.id.btn_pay_online)
    public void getPaymentUrl(){
        String jdsbh = punishmentNumberEditText.getText().toString();
        // Checks the decision number again here, though the watcher already disables the button on
        // empty text.
        if (jdsbh == null || "".equals(jdsbh)){
            Toast.makeText(this,"决定书编号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a chosen department the request is not sent; e.g. a city picked but no
        // department leaves currentJkdw null.
        if (currentJkdw == null){
            showToast("请选择收费单位.");
            return;
        }

        Util.showHUD(this);
        // The entered number is passed along as the "jdsbh" extra together with the returned URL.
        violationViewModel.getPaymentUrlWithJdsbh(jdsbh,currentJkdw).subscribe(new GoObserver<String>() {
            @Override
            public void onSuccess(String jkUrl) {
                Intent intent = new Intent(PunishmentMoneyPaymentActivity.this, ViolationPaymentActivity.class);
                intent.putExtra("jkurl",jkUrl);
                intent.putExtra("jdsbh",jdsbh);
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.relativelayout_payment_city)
    public void selectCity(){
        List<Item> itemArrayList = new ArrayList<>();
        PickView pickView = new PickView(this);

        // The picker is built before this check, but an early return never shows it.
        if (currentSelectedProvince == null){
            showToast("请先选择缴费省份");
            return;
        }
        // Item order matches cityList, so select[0] picks the same city back below.
        final List<City> cityList = currentSelectedProvince.getCitys();

        for (int i = 0; i < cityList.size(); i++){
            Item item = new Item();
            item.name = cityList.get(i).getName();
            itemArrayList.add(item);
        }
        pickView.setPickerView(itemArrayList, PickView.Style.SINGLE);
        pickView.setShowSelectedTextView(true);

        pickView.setOnSelectListener(new PickView.OnSelectListener() {
            @Override
            public void OnSelectItemClick(View view, int[] select, String str) {
                //获取该城市的收费单位
                Util.showHUD(PunishmentMoneyPaymentActivity.this);
                paymentCityTextView.setText(str);
                City selectedCity = cityList.get(select[0]);
                String selectedCityCode = selectedCity.getCode();
                // Cleared at once so selectDepartment reports no departments until the new list
                // arrives.
                currentDepartment = null;
                violationViewModel.getPaymentDepartment(selectedCityCode).subscribe(new GoObserver<List<PaymentDepartment>>() {
                    @Override
                    public void onSuccess(List<PaymentDepartment> departmentList) {
                        currentDepartment = departmentList;
                    }
                });
                // The department belonged to the previous city, so its name and code are dropped.
                governmentDepartmentTextView.setText("");
                currentJkdw = null;

                //保存已经选择的城市
                Preferences.putStringPreferences(PunishmentMoneyPaymentActivity.this,"punishment_money_payment_city",selectedCityCode);
            }
        });

        pickView.show();
    }

    @Subscribe
    public void onGetPaymentDepartment(PaymentDepartmentEvent event){
        // Replaces the list and pre-selects its first entry: an event with [A, B] shows A's name
        // and sets currentJkdw to A's code. A null or empty list leaves the text and code
        // unchanged.
        currentDepartment = event.getPaymentDepartments();
        if (currentDepartment != null && currentDepartment.size() > 0){
            PaymentDepartment pd = currentDepartment.get(0);
            governmentDepartmentTextView.setText(pd.getJkdwmc());
            currentJkdw = pd.getJkdw();
        }
    }

    @OnClick(R.id.relativelayout_payment_to_government_department)
    public void selectDepartment(){
        List<Item> itemArrayList = new ArrayList<>();
        PickView pickView = new PickView(this);

        // A null list covers both no city chosen and a load still in flight.
        if (currentDepartment == null || currentDepartment.size() <= 0){
            showToast("暂无收费单位!");
            return;
        }

        // Built in list order so select[0] maps back to the matching department.
        for (int i = 0; i < currentDepartment.size(); i++){
            PaymentDepartment item = currentDepartment.get(i);
            Item departmentItem = new Item();
            departmentItem.name = item.getJkdwmc();
            itemArrayList.add(departmentItem);
        }
        pickView.setPickerView(itemArrayList, PickView.Style.SINGLE);
        pickView.setShowSelectedTextView(true);

        pickView.setOnSelectListener(new PickView.OnSelectListener() {
            @Override
            public void OnSelectItemClick(View view, int[] select, String str) {
                // The label changes even when the guard below skips, so a missing list can leave
                // the text and currentJkdw out of step.
                governmentDepartmentTextView.setText(str);
                if (select != null && select.length > 0 && currentDepartment != null && currentDepartment.size() > 0){
                    currentJkdw = currentDepartment.get(select[0]).getJkdw();
                }

            }
        });

        pickView.show();
    }


    @OnClick({R.id.relativelayout_delete_icon, R.id.imagebutton_delete_icon})
    public void cleanViolationNumber(){
        // Setting empty text fires the watcher, which disables the pay button and brings the
        // notice row back.
        punishmentNumberEditText.setText("");
    }

    @OnClick(R.id.textview_pay_by_car_notice)
    public void onPayByCarNoticeClicked(){
        //点击后跳到车辆列表
        Intent intent = MyCarListActivity.newIntent(this,true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
