/*
 * Shows a violation query form whose visible input row and button rule depend on the QUERY_TYPE
 * argument. onCreateView reads that number and inflates and binds the layout; initData then shows
 * one of three rows and attaches a TextWatcher that enables or disables the query button. query
 * builds a QueryInfo from the visible inputs and opens ViolationListActivity, except for type 3,
 * which asks the presenter for a payment URL. selectCPLX lets the user pick a value that query
 * sends as hpzl.
 */
package refactor.business.violation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.view.ViolationPaymentActivity;

import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;

import java.util.ArrayList;
import java.util.List;

import refactor.business.violation.activity.ViolationListActivity;
import refactor.business.violation.contract.ViolationQueryContract;
import refactor.business.violation.model.ViolationModel;
import refactor.business.violation.model.bean.QueryInfo;
import refactor.common.base.BaseFragment;
import refactor.common.utils.AppLog;

public class ViolationQueryFragment extends BaseFragment<ViolationQueryContract.Presenter> implements ViolationQueryContract.View {

    @BindView(R.id.rl_jszh_query) RelativeLayout rlJszhQuery;
    @BindView(R.id.rl_cph_query) RelativeLayout rlCphQuery;
    @BindView(R.id.rl_jdsbh_query) RelativeLayout rlJdsbhQuery;
    @BindView(R.id.et_jszh) EditText mEtJSZH;
    @BindView(R.id.et_cph) EditText mEtCPH;
    @BindView(R.id.et_jdsbh) EditText mEtJDSBH;
    @BindView(R.id.btn_query) Button mBtnQuery;
    @BindView(R.id.tv_cplx) TextView mTvCplx;
    @BindView(R.id.tv_city)
    TextView mTvCity;

    /**
     * Set from the arguments in onCreateView and read by initData and query; it decides which
     * branch both of them take.
     */
    private  int queryType;

    /**
     * Sent as hpzl for type 2 queries; selectCPLX sets it to "01" for "大型汽车" and "02" otherwise,
     * and it starts as "02" before any pick.
     */
    private String     mStrCplx = "02";
    private ViolationModel mModel;

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are ignored and
        // the framework attaches the returned view.
        RelativeLayout llViolationQuery = (RelativeLayout) inflater.inflate(R.layout.fragment_violation_query, null);
        ButterKnife.bind(this, llViolationQuery);
        // Runs after ButterKnife.bind because every branch touches bound views, which are null
        // before binding.
        initData();
        return llViolationQuery;
    }

    private void initData() {
        // Only one watcher is attached, to the field of the shown row; the other two fields get
        // none, so they never change the button.
        switch (queryType){
            case 1:
                rlJszhQuery.setVisibility(View.VISIBLE);
                rlCphQuery.setVisibility(View.GONE);
                rlJdsbhQuery.setVisibility(View.GONE);
                mEtJSZH.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String jszhStr = s.toString();

                        // The button is enabled only at exactly 18 characters: 17 or 19 leave it
                        // disabled.
                        if (jszhStr != null && jszhStr.length() == 18) {
                            mBtnQuery.setEnabled(true);
                        }else{
                            mBtnQuery.setEnabled(false);
                        }
                    }
                });
                break;
            case 2:
                rlJszhQuery.setVisibility(View.GONE);
                rlCphQuery.setVisibility(View.VISIBLE);
                rlJdsbhQuery.setVisibility(View.GONE);
                mEtCPH.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The watcher removes itself before setText and re-adds itself after,
                        // because setText fires afterTextChanged again and would otherwise recurse
                        // without end.
                        mEtCPH.removeTextChangedListener(this);
                        // Typed letters are upper-cased in place, for example abc12 becomes ABC12,
                        // and the cursor is moved to the end of the text.
                        String cphStr = s.toString().toUpperCase();
                        mEtCPH.setText(cphStr);
                        mEtCPH.setSelection(s.toString().length());
                        mEtCPH.addTextChangedListener(this);

                        // Exactly 6 characters enable the button; the city prefix from mTvCity is
                        // not counted here.
                        if (cphStr != null && cphStr.length() == 6) {
                            mBtnQuery.setEnabled(true);
                        }else{
                            mBtnQuery.setEnabled(false);
                        }
                    }
                });
                break;
            case 3:
                rlJszhQuery.setVisibility(View.GONE);
                rlCphQuery.setVisibility(View.GONE);
                rlJdsbhQuery.setVisibility(View.VISIBLE);
                // Type 3 pays directly instead of listing results, so the button text changes to
                // match and any non-empty input enables it.
                mBtnQuery.setText("去缴款");
                mEtJDSBH.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String jdsbhStr = s.toString();

                        if (jdsbhStr != null && jdsbhStr.length() > 0) {
                            mBtnQuery.setEnabled(true);
                        }else{
                            mBtnQuery.setEnabled(false);
                        }
                    }
                });
                break;
            // Any other value, including 0 when the argument is missing (Bundle.getInt defaults to
            // 0), shows the same row as type 1.
            default:
                rlJszhQuery.setVisibility(View.VISIBLE);
                rlCphQuery.setVisibility(View.GONE);
                rlJdsbhQuery.setVisibility(View.GONE);
                mEtJSZH.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String jszhStr = s.toString();

                        if (jszhStr != null) {
                            mBtnQuery.setEnabled(true);
                        }else{
                            mBtnQuery.setEnabled(false);
                        }
                    }
                });
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Must come before initView, because initData switches on queryType; the fragment must be
       // created with arguments or getArguments is null here.
       queryType = getArguments().getInt("QUERY_TYPE");
        View view = initView(inflater, container, savedInstanceState);

        return view;
    }

    @OnClick(R.id.btn_query)
    public void query() {
        QueryInfo data = new QueryInfo();

        switch (queryType){
            case 1:
                // Type 1 sends mode 2 with jszh, while type 2 below sends mode 1 with hpzl and
                // hphm; ViolationListActivity receives these pairs in the QueryInfo.
                data.title = getString(R.string.violation_by_jszh);
                data.mode = 2;
                data.jszh = mEtJSZH.getText().toString();
                break;
            case 2:
                data.title = getString(R.string.violation_by_cph);
                data.mode = 1;
                data.hpzl = mStrCplx;
                // The plate is the city label followed by the upper-cased input, e.g. a label A
                // with input bc1234 gives ABC1234.
                data.hphm = mTvCity.getText().toString() + mEtCPH.getText().toString().toUpperCase();
                AppLog.e("mStrCplx=" + data.hpzl +" hphm="+ data.hphm);
                break;
            case 3:
                // Returns early, so this type never reaches ViolationListActivity; only the jdsbh
                // text goes to the presenter.
                mPresenter.getPayUrl(mEtJDSBH.getText().toString());
                return;
            default:
                data.title = getString(R.string.violation_by_jszh);
                data.mode = 2;
                data.jszh = mEtJSZH.getText().toString();
                break;
        }


        Intent activity = ViolationListActivity.createIntent(mActivity, data);
        startActivity(activity);
    }

    @OnClick(R.id.rl_cplx)
    public void selectCPLX() {
        // A new picker with two fixed items is built on every click, so no selection state
        // survives between opens except mTvCplx and mStrCplx.
        List<Item> items = new ArrayList<>();
        PickView pickView = new PickView(mActivity);
        Item item = new Item();
        item.name = "小型汽车";
        items.add(item);
        Item item2 = new Item();
        item2.name = "大型汽车";
        items.add(item2);
        pickView.setPickerView(items, PickView.Style.SINGLE);
        pickView.setShowSelectedTextView(true);
        pickView.setOnSelectListener(new PickView.OnSelectListener() {
            @Override
            public void OnSelectItemClick(View view, int[] ints, String s) {
                // The label follows the selected string even when ints is empty, but mStrCplx
                // changes only when ints has at least one entry.
                mTvCplx.setText(s);
                if (ints != null && ints.length > 0) {
                    if ("大型汽车".equals(s)) {
                        mStrCplx = "01";
                    } else {
                        mStrCplx = "02";
                    }
                }
            }
        });
        pickView.show();
    }

    /**
     * Puts the same jkurl and jdsbh extras as ViolationListFragment.gotoPublicPayPage.
     */
    @Override public void gotoPublicPayPage(String jdsbh,String payUrl) {
        Intent intent = new Intent(mActivity, ViolationPaymentActivity.class);
        intent.putExtra("jkurl", payUrl);
        intent.putExtra("jdsbh",jdsbh);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
