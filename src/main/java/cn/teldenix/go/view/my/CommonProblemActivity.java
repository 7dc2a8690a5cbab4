/*
 * Shows the help screen: a list of frequently asked questions plus a row that leads to the
 * feedback form. onCreate binds the views, registers with the default EventBus and asks the
 * presenter for the FAQ list. The answer arrives later as a FAQFetched event, whose list is
 * wrapped in a new CommonProblemAdapter. Registration happens before getFAQ is requested, so an
 * event posted straight away still reaches onFAQFetched. The activity unregisters in onDestroy.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.HelpAndFeedbackEvent;
import cn.teldenix.go.model.entitiy.FAQ;
import cn.teldenix.go.presenter.HelpAndFeedbackPresenter;
import cn.teldenix.go.presenter.IHelpAndFeedbackPresenter;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.CommonProblemAdapter;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonProblemActivity extends GoBaseActivity {

    private IHelpAndFeedbackPresenter helpAndFeedbackPresenter;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    @BindView(R.id.recyclerview_common_problem_list)
    RecyclerView commonProblemListRecyclerView;
    @BindView(R.id.textview_feedback)
    TextView feedbackTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);

        titleText = "帮助与反馈";
        helpAndFeedbackPresenter = new HelpAndFeedbackPresenter();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);

        // Binding must come before initCommonProblemList, which uses commonProblemListRecyclerView
        // and would hit a null field otherwise.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initCommonProblemList();
    }


    @OnClick(R.id.linearlayout_feedback)
    public void goToFeedbackActivity() {
        // Usage is reported before navigating, once for each click that gets past the debounce.
        functionalityUsageStatisticsViewModel.reportFeedbackClicked();
        Intent intent = new Intent(this, ProblemFeedbackActivity.class);
        startActivity(intent);
    }

    private void initCommonProblemList() {
        commonProblemListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonProblemListRecyclerView.addItemDecoration(new DividerItemDecoration(this));

        helpAndFeedbackPresenter.getFAQ();
    }

    @Subscribe
    public void onFAQFetched(HelpAndFeedbackEvent.FAQFetched event) {
        List<FAQ> faqList = event.getFaqList();
        CommonProblemAdapter adapter = new CommonProblemAdapter(faqList);
        commonProblemListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later FAQFetched events from reaching a destroyed activity and its
        // views.
        EventBus.getDefault().unregister(this);
    }
}
