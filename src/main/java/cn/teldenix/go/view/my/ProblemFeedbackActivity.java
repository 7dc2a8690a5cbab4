/*
 * A menu screen whose two rows each start another screen, FeedbackActivity or MyFeedbackActivity,
 * with no extras and no result expected.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

public class ProblemFeedbackActivity extends GoBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        // Binding is what attaches the row click handlers. Without it, neither navigation method
        // is ever called.
        ButterKnife.bind(this);
        titleText = "问题反馈";
    }



    @OnClick(R.id.relativelayout_feedback)
    public void goToFeedbackActivity() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relativelayout_my_feedback)
    public void goToMyFeedbackActivity() {
        Intent intent = new Intent(this, MyFeedbackActivity.class);
        startActivity(intent);
    }


}
