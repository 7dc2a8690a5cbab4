/*
 * Shows a vehicle's traffic violations in a pull-to-refresh list, loaded page by page through a
 * presenter whose results come back as ViolationListEvent on the EventBus. onCreate reads the
 * vehicle and the isForPayment flag from the launching intent. onResume resets currentPage and
 * rebuilds the list, which issues the first request. Pull refresh, load more and the refresh
 * buttons request again after a 500 ms delay, and onGetViolationListSuccess fills the adapter on
 * the main thread. With isForPayment true, each request asks for handled but unpaid violations at
 * page 1.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.ViolationListEvent;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.presenter.IViolationListPresenter;
import cn.teldenix.go.presenter.ViolationListPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.adapter.ViolationAdapter;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViolationListActivity extends GoBaseActivity {
    @BindView(R.id.pulltorefresh_violation_list)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.violation_list)
    ListView violationListView;

    @BindView(R.id.relativelayou_no_violation)
    RelativeLayout noViolationRelativeLayout;

    @BindView(R.id.imagebutton_refresh)
    @Nullable
    AppCompatImageButton refreshImageButton;

    private ViolationAdapter adapter;

    /**
     * Last page that returned data; 0 means nothing is loaded yet, so the next request is for
     * currentPage + 1.
     */
    private int currentPage = 0;

    private Vehicle car;
    private boolean isForPayment;

    private IViolationListPresenter violationListPresenter;

    private static final String TAG = ViolationListActivity.class.getSimpleName();

    /**
     * The extra keys "car" and "isForPayment" must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context,Vehicle vehicle,boolean isForPayment){
        Intent intent = new Intent(context, ViolationListActivity.class);
        intent.putExtra("car", vehicle);
        intent.putExtra("isForPayment", isForPayment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // life, including while it is paused.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // The car extra must be present: getHphm is called on it right away, and every later
        // request reads its fields.
        car = (Vehicle) intent.getSerializableExtra("car");
        isForPayment = intent.getBooleanExtra("isForPayment",false);
        titleText = Util.formatCarNumber(car.getHphm());

        violationListPresenter = new ViolationListPresenter();

        // Below API 21 the button's background tint is set in code to a fixed blue.
        if (Build.VERSION.SDK_INT < 21) {//项目最低版本有可能小于21，暂时这么处理
            ColorStateList csl = ColorStateList.valueOf(Color.rgb(0x00, 0x99, 0xff));
            refreshImageButton.setSupportBackgroundTintList(csl);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on every onResume, so the listeners and a new empty adapter are replaced each time and
     * the first page is fetched again.
     */
    private void initViolationList(final Vehicle car){
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The Handler is created on the UI thread, so the presenter call runs there 500 ms
                // later, after the pull animation has started.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (isForPayment) {
                            violationListPresenter.getHandledButNotPaiedViolationList(car.getHphm(), car.getHpzl(), 1);
                        } else {
                            violationListPresenter.getViolationList(car.getHphm(), car.getHpzl(), 1);
                        }
                    }
                }.sendEmptyMessageDelayed(0, 500);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (isForPayment) {
                            violationListPresenter.getHandledButNotPaiedViolationList(car.getHphm(), car.getHpzl(), 1);
                        } else {
                            // Load more asks for the page after the last one that returned data;
                            // for example, currentPage 2 requests page 3.
                            violationListPresenter.getViolationList(car.getHphm(), car.getHpzl(), currentPage + 1);
                        }
                    }
                }.sendEmptyMessageDelayed(0, 500);
            }
        });

        List<Violation> violationArr = new ArrayList<>();
        adapter = new ViolationAdapter(violationArr);
        violationListView.setAdapter(adapter);
        violationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked violation, the formatted plate text and the car are all passed to
                // the detail screen.
                Violation violation = (Violation) parent.getItemAtPosition(position);

                // 跳过去违法详情
                Intent intent = new Intent(ViolationListActivity.this, ViolationDetailActivity.class);
                intent.putExtra("carNumber", titleText);
                intent.putExtra("violation", violation);
                intent.putExtra("car", car);
                startActivity(intent);
            }
        });

        // Shows a progress HUD, then requests page 1 (currentPage is 0 after onResume) or the
        // unpaid list.
        Util.showHUD(this);
        if (isForPayment) {
            violationListPresenter.getHandledButNotPaiedViolationList(car.getHphm(), car.getHpzl(), 1);
        } else {
            violationListPresenter.getViolationList(car.getHphm(), car.getHpzl(), currentPage + 1);
        }
    }

    @OnClick(R.id.top_cancel_tv)
    @Override
    public void cancel() {
        finish();
    }

    @OnClick({R.id.imagebutton_refresh, R.id.linearlayout_refresh})
    public void refresh() {
        // Shows the HUD, then reloads from page 1 after the same 500 ms delay a pull refresh uses.
        Util.showHUD(this);
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isForPayment) {
                    violationListPresenter.getHandledButNotPaiedViolationList(car.getHphm(), car.getHpzl(), 1);
                } else {
                    violationListPresenter.getViolationList(car.getHphm(), car.getHpzl(), 1);
                }
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * MAIN thread mode lets this method touch views no matter which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetViolationListSuccess(ViolationListEvent event) {
        // Page 1 means a fresh load: old rows are cleared, and either the empty placeholder or the
        // list is shown depending on whether any violations came back.
        if (event.getCurrentPage() == 1) {
            adapter.clear();

            if (event.getViolationList() == null || event.getViolationList().size() == 0) {
                noViolationRelativeLayout.setVisibility(View.VISIBLE);
                pullToRefreshLayout.setVisibility(View.GONE);
            } else {
                noViolationRelativeLayout.setVisibility(View.GONE);
                pullToRefreshLayout.setVisibility(View.VISIBLE);
            }
        }

        // currentPage advances only when data arrives, so after an empty later page the next load
        // more asks for the same page number again.
        if (event.getViolationList() != null && event.getViolationList().size() > 0) {
            adapter.addAll(event.getViolationList());
            currentPage = event.getCurrentPage();
        }

        // Both finish calls run whichever action started the request, ending any pull or load-more
        // animation.
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so the rebuilt list starts again from page 1.
        currentPage = 0;
        initViolationList(car);
    }

}
