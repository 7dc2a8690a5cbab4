package refactor.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.teldenix.go.R;

/**
 * A screen made of the top bar and one fragment. initData() runs first, then createFragment()
 * supplies the fragment, which is kept in mFragment; subclasses set mTvTitle after super.onCreate.
 */
public abstract class BaseFragmentActivity<T extends Fragment> extends BaseActivity {

    protected T mFragment;
    protected TextView mTvTitle;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        mTvTitle = (TextView) findViewById(R.id.top_title_tv);
        findViewById(R.id.top_action_tv).setVisibility(View.GONE);
        findViewById(R.id.top_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();

        // After a restore the fragment manager has brought the fragment back already.
        mFragment = (T) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (mFragment == null) {
            mFragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, mFragment).commit();
        }
    }

    protected abstract T createFragment();

    /**
     * Reads what createFragment() needs (e.g. intent extras); runs before it.
     */
    protected void initData() {
    }
}
