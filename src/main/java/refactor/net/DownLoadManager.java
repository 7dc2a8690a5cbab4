/*
 * Downloads a queue of URLs one after another into local files and reports progress, success,
 * failure, finish and cancel through DownloadCallback. startDownload(List) keeps the caller's list
 * and starts its head. Each item first checks for an existing file, otherwise streams into a
 * temporary file that is renamed when the stream completes. Completion and error both hand control
 * to startDownloadNext, which drops the head and starts the next item. cancel sets a flag that
 * this step reads, so the queue is cleared instead of continued.
 */
package refactor.net;

import cn.teldenix.go.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import refactor.business.hikrecorder.Utils;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DownLoadManager {
    /**
     * Appended to outputPath for the in-progress file, e.g. a.mp4 is written as a.mp4.temp until
     * it is renamed.
     */
    private static final String SUFFIX = ".temp";
    private String TAG = getClass().getSimpleName();
    private DownloadCallback mCallBack;
    /**
     * The caller's own list, changed in place: the item being fetched stays at index 0 until it
     * ends, and is then removed.
     */
    private List<DownloadInfo> mDownloadInfos;
    /**
     * The item most recently started; cancel uses it to find the temp and cover files to delete.
     */
    private DownloadInfo mDownloadInfo;
    /**
     * Set by simpleDownload before execute so that cancel can abort the running request; set to
     * null when the queue finishes.
     */
    private Call mRequest;
    /**
     * When set, startDownloadNext clears the queue instead of continuing, then resets the flag.
     */
    private boolean mIsCancel;

    public DownLoadManager() {
    }

    public void setDowanloadCallback(DownloadCallback callback) {
        mCallBack = callback;
    }

    /**
     * A null or empty list starts nothing and sends no callback, not even onFinish.
     */
    public void startDownload(List<DownloadInfo> downloadInfos) {
        mDownloadInfos = downloadInfos;
        mIsCancel = false;
        if (mDownloadInfos != null && mDownloadInfos.size() > 0) {
            mDownloadInfo = mDownloadInfos.get(0);
            startDownload(mDownloadInfo);
        }
    }

    public void startDownload(DownloadInfo downloadInfo) {
        mDownloadInfo = downloadInfo;
        final String url = downloadInfo.url;
        // An empty URL counts as a success with nothing fetched, so the queue still advances.
        if (StringUtils.isEmpty(url)) {
            if (mCallBack != null) {
                mCallBack.onSuccess(url, downloadInfo.outputPath);
            }
            startDownloadNext();
            return;
        }

        final String tempPath = downloadInfo.outputPath + SUFFIX;
        final String videoName = downloadInfo.url.substring(downloadInfo.url.lastIndexOf("/") + 1);
        Observable<Float> videoObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(FileUtils.isExist(downloadInfo.outputPath));
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<Float>>() {
            @Override
            public Observable<Float> call(Boolean aBoolean) {
                // An existing output file skips the network and reports 100 at once.
                return aBoolean ? Observable.just(100f) : simpleDownload(downloadInfo.url, tempPath);
            }
        });

        NetBaseSubscription.subscription(videoObservable, new Subscriber<Float>() {

            @Override
            public void onCompleted() {
                AppLog.d(TAG, videoName + ": 下载成功");
                // The temp file is moved onto outputPath before the callback runs, so onSuccess
                // reports the final name.
                FileUtils.changeFileName(tempPath, downloadInfo.outputPath);
                if (mCallBack != null) {
                    mCallBack.onSuccess(url, downloadInfo.outputPath);
                }
                startDownloadNext();
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d(TAG, videoName + ": 下载失败");
                if (mCallBack != null) {
                    mCallBack.onFail(url, downloadInfo.outputPath);
                }
                // A failure does not stop the queue; the next item is still tried unless cancel
                // has set the flag.
                startDownloadNext();
            }

            @Override
            public void onNext(Float progress) {
                AppLog.d(TAG, videoName + ": 下载进度：" + progress);
                if (mCallBack != null) {
                    mCallBack.onPorgress(url, downloadInfo.outputPath, progress);
                }
            }
        });
    }

    private void startDownloadNext() {
        // On the cancel path the remaining items are cleared and onFinish is skipped, since cancel
        // already sent onCancel.
        if (mIsCancel) {
            mIsCancel = false;
            if (mDownloadInfos != null) {
                mDownloadInfos.clear();
            }
        } else if (mDownloadInfos != null && !mDownloadInfos.isEmpty()) {
            // Removes the item that just ended, which is still at index 0.
            mDownloadInfos.remove(0);
            if (mDownloadInfos.size() > 0) {
                DownloadInfo downloadInfo = mDownloadInfos.get(0);
                startDownload(downloadInfo);
            } else {
                mRequest = null;
                if (mCallBack != null) {
                    mCallBack.onFinish();
                }
            }
        } else {
            mRequest = null;
            if (mCallBack != null) {
                mCallBack.onFinish();
            }
        }
    }

    public void cancel() {
        mIsCancel = true;
        // Only a live call is aborted; the IOException this causes in execute or read goes to
        // onError, and its startDownloadNext then sees the flag.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
            deleteTmpVideo();
        }

        if (mCallBack != null) {
            mCallBack.onCancel();
        }
    }

    private void deleteTmpVideo() {
        if (mDownloadInfo != null) {
            AppLog.d(TAG, "删除临时文件:" + mDownloadInfo.outputPath + SUFFIX);
            FileUtils.delete(mDownloadInfo.outputPath + SUFFIX);
            // Also removes the cover file that Utils.getCoverByVideoUrl derives from the output
            // path.
            FileUtils.delete(Utils.getCoverByVideoUrl(mDownloadInfo.outputPath));
        }
    }

    private Observable<Float> simpleDownload(final String url, final String filePath) {
        return Observable.create(new Observable.OnSubscribe<Float>() {
            @Override
            public void call(Subscriber<? super Float> subscriber) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                // A new client is built for each download, and the Call is kept in mRequest so
                // that cancel can reach it.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();

                try {

                    mRequest = client.newCall(request);
                    Response response = mRequest.execute();
                    // A reply that is not 2xx closes the body and fails with its status code, e.g.
                    // "HTTP 404", without writing a file.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        subscriber.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    inputStream = response.body().byteStream();
                    long fileSize = response.body().contentLength();

                    outputStream = new FileOutputStream(new File(filePath));

                    byte[] buffer = new byte[1024];
                    int length = 0;
                    long soFarBytes = 0;
                    subscriber.onNext(0.0f);
                    while ((length = inputStream.read(buffer)) != -1) {
                        soFarBytes += length;
                        // contentLength is -1 when the size is unknown, and then only the initial
                        // 0 is emitted; e.g. 1024 of 4096 bytes gives 25.0.
                        if (fileSize > 0) {
                            subscriber.onNext(soFarBytes * 100.0f / fileSize);
                        }

                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ee) {
                            subscriber.onError(ee);
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException eo) {
                            subscriber.onError(eo);
                        }
                    }
                }

                subscriber.onCompleted();
            }
        }).buffer(1000, TimeUnit.MILLISECONDS).map(new Func1<List<Float>, Float>() {
            @Override
            public Float call(List<Float> floats) {
                // Progress is grouped into one-second windows and only the last value of each
                // window is passed on, e.g. [12.5, 25.0, 37.5] gives 37.5; a window with no reads
                // gives 0.
                return floats.isEmpty() ? 0 : floats.get(floats.size() - 1);
            }
        });
    }

    /**
     * An empty url means nothing is fetched; outputPath is the final file, and the temp file sits
     * beside it.
     */
    public static class DownloadInfo {
        public String url;
        public String outputPath;
    }

    public interface DownloadCallback {
        void onSuccess(String url, String path);

        void onFail(String url, String path);

        void onPorgress(String url, String path, Float percent);

        void onFinish();

        void onCancel();
    }
}
