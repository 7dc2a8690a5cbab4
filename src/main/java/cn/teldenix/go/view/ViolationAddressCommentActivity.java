/*
 * Shows the comments left about the place of one traffic violation and lets the user post a new
 * one. onCreate reads the violation and a total count from the intent, creates the presenter,
 * registers on the default EventBus and calls initData. initData fills the header, sets an empty
 * adapter and requests the first page. Pages and added comments come back as EventBus events that
 * update the adapter. Pull-down asks for page 1 and pull-up asks for the next page, while
 * currentPage holds the last page that returned comments.
 */
package cn.teldenix.go.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddViolationAddressCommentEvent;
import cn.teldenix.go.event.ViolationAddressCommentEvent;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.model.entitiy.ViolationAddressComment;
import cn.teldenix.go.model.entitiy.ViolationAddressStatistics;
import cn.teldenix.go.presenter.IViolationAddressStatisticsPresenter;
import cn.teldenix.go.presenter.ViolationAddressStatisticsPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.adapter.ViolationAddressCommentAdapter;
import cn.teldenix.go.view.service.IViolationAddressStatisticsView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViolationAddressCommentActivity extends GoBaseActivity implements IViolationAddressStatisticsView {

    private Violation violation;
    private IViolationAddressStatisticsPresenter violationAddressStatisticsPresenter;
    @BindView(R.id.pullablelistview_comment_list) PullableListView pullableListView;
    @BindView(R.id.pulltorefresh_comment_list) PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.et_comment) EditText commentEditText;
    @BindView(R.id.textview_violation_count) TextView violationCountTextView;
    @BindView(R.id.textview_violation_address) TextView violationAddressTextView;
    private ViolationAddressCommentAdapter adapter;
    /**
     * Shown in the header; it is 0 when the intent carries no such extra.
     */
    private long totalViolationCount;
    /**
     * Holds the last page that returned at least one comment; it is 0 before any arrive, so the
     * first request asks for page 1.
     */
    private int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_address_comment);
        titleText = "违章地评论";
        // Binding needs the layout set just above and must finish before initData touches the
        // views.
        ButterKnife.bind(this);
        // initData reads this straight away, so callers must put a Violation under this key.
        violation = (Violation) getIntent().getSerializableExtra("violation");
        totalViolationCount = getIntent().getLongExtra("totalViolationCount",0);
        violationAddressStatisticsPresenter = new ViolationAddressStatisticsPresenter(this);
        // Registering before initData sends the first request means the reply event has a
        // subscriber.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        violationCountTextView.setText("共有"+totalViolationCount+"人次违章");
        violationAddressTextView.setText(violation.getWfdz());
        List<ViolationAddressComment> commentList = new ArrayList<>();
        adapter = new ViolationAddressCommentAdapter(this,commentList);
        pullableListView.setAdapter(adapter);
        violationAddressStatisticsPresenter.getComments(violation.getCjjg(),violation.getWfdd(),currentPage+1);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // A refresh always reloads page 1, and that reply clears the adapter
                        // before adding.
                        violationAddressStatisticsPresenter.getComments(violation.getCjjg(),violation.getWfdd() ,1);
                    }
                }.sendEmptyMessageDelayed(0,500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // Example: after pages 1 and 2 load, currentPage is 2 and this asks for
                        // page 3; if page 3 comes back empty, currentPage stays 2, so the next
                        // pull asks for page 3 again.
                        violationAddressStatisticsPresenter.getComments(violation.getCjjg(),violation.getWfdd(),currentPage+1);
                    }
                }.sendEmptyMessageDelayed(0,500);
            }
        });
    }

    @Subscribe
    public void onGetViolationAddressCommentSuccess(ViolationAddressCommentEvent event){
        // Page 1, from the first load or a refresh, replaces the list; any other page appends.
        if(event.getPage()==1){
            adapter.clear();
        }
        // A null or empty page leaves both the list and currentPage unchanged.
        if(event.getCommentList() != null && event.getCommentList().size() > 0){
            List<ViolationAddressComment> addressCommentList = event.getCommentList();
            currentPage = event.getPage();
            adapter.addComments(addressCommentList);
        }

        // Both indicators are finished on every reply, because the event does not say which
        // gesture started the request.
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
    }

    @Override
    public void onGetViolationAddressStatisticsSuccess(List<ViolationAddressStatistics> statisticsList) {

    }

    @Override
    public void onAddCommentSuccess() {
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_send)
    public void sendComment(){
        String comment = commentEditText.getText().toString();
        // Empty input shows a prompt and sends nothing.
        if(comment == null || comment.length() == 0){
            Toast.makeText(this,"请输入评论内容",Toast.LENGTH_SHORT).show();
            return;
        }

        String cjjg = violation.getCjjg();
        String wfdd = violation.getWfdd();
        Util.showHUD(this,"评论发送中......");
        violationAddressStatisticsPresenter.addComment(comment,cjjg,wfdd);
    }

    /**
     * This handler changes views, so it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentSuccess(AddViolationAddressCommentEvent event){
        // The new comment is put at the top of the list with no reload, then the input box is
        // emptied.
        adapter.addToFirst(event.getComment());
        commentEditText.setText("");
        commentEditText.clearFocus();
    }
}
