/*
 * Lets the user name a path built from the route ids passed in the "routeIds" intent extra, and
 * asks RoutePresenter to add it. The result comes back over EventBus as an AddPathEvent. A toast
 * is then shown and DestinationSelectionActivity is brought forward.
 */
package cn.teldenix.go.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddPathEvent;
import cn.teldenix.go.presenter.IRoutePresenter;
import cn.teldenix.go.presenter.RoutePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetRouteNameActivity extends GoBaseActivity {
    private static final String TAG = "SetRouteNameActivity";
    private long[] routeIds;

    @BindView(R.id.edittext_path_name)
    EditText pathNameEditText;

    private IRoutePresenter routePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_route_name);
        // getLongArrayExtra returns null when the extra is absent, and saveRoute then sends that
        // null.
        routeIds = getIntent().getLongArrayExtra("routeIds");
        ButterKnife.bind(this);
        routePresenter = new RoutePresenter();
        titleText = "路线取名";
        actionText = "完成";
        setupTopBar();
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.top_action_tv)
    public void saveRoute(){
        // The presenter receives a raw map with two keys: "name", holding the text as typed and
        // possibly empty, and "routeIds".
        Map pathMap = new HashMap<>();
        String pathName = pathNameEditText.getText().toString();
        pathMap.put("name",pathName);
        pathMap.put("routeIds", routeIds);
        routePresenter.addPath(pathMap);
    }

    @Subscribe
    public void onAddPathSuccess(AddPathEvent addPathEvent) {
        Toast.makeText(this, "添加线路成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, DestinationSelectionActivity.class);
        // With CLEAR_TOP, if DestinationSelectionActivity is already in the task, the activities
        // above it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @OnTextChanged(R.id.edittext_path_name)
    public void onPathNameChange(CharSequence charSequence) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
