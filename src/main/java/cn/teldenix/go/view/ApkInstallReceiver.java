package cn.teldenix.go.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.utils.Util;

import java.io.File;

/**
 * Registered by MainActivity for DOWNLOAD_COMPLETE: when the finished download is the app update
 * (GoApplication.downloadId), or the broadcast names an update already downloaded ("ApkPath"),
 * the system installer is started on that APK. A file of the app's own goes out as a content URI
 * of the manifest's FileProvider, with the read grant.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    private static final String TAG = "ApkInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        Uri apkUri = null;
        String apkPath = intent.getStringExtra("ApkPath");
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (apkPath != null) {
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", new File(apkPath));
        } else if (downloadId != -1 && downloadId == GoApplication.downloadId) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // null when the download failed
            apkUri = dm.getUriForDownloadedFile(downloadId);
        }
        if (apkUri == null) {
            return;
        }
        Util.log(TAG, "install " + apkUri);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
