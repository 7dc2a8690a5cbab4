/*
 * Shows the installed app's version name, read from the PackageManager entry for this package,
 * under a top bar whose titleText is assigned before setupTopBar runs.
 */
package cn.teldenix.go.view.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

public class VersionIntroductionActivity extends GoBaseActivity {

    @BindView(R.id.textview_version)
    TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_introduction);
        ButterKnife.bind(this);
        titleText = "版本介绍";
        setupTopBar();
        try {
            // String.valueOf turns a null versionName into the text "null". If the package lookup
            // throws, the TextView keeps its layout text.
            String currentInstalledAppVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            versionTextView.setText(currentInstalledAppVersion);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }
}
