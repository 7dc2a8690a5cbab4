package refactor.net;

import cn.teldenix.go.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * Makes the app's HTTP clients. Every host the app talks to keeps its default address in the code;
 * the one setting, the system property "go.hosts", may point any of them at another machine.
 */
public class NetManager {

    /**
     * The setting: comma-separated "defaultHost=scheme://host:port" pairs, e.g.
     * "api.app-server.example=http://127.0.0.1:8080". A key may carry the default port
     * ("socket.example:9443") to tell two services on one host apart.
     */
    public static final String HOSTS_SETTING = "go.hosts";

    /**
     * The URL with its scheme, host and port replaced as the setting says, or unchanged when the
     * setting does not name its host.
     */
    public static String hostUrl(String url) {
        String hosts = System.getProperty(HOSTS_SETTING);
        if (hosts == null || hosts.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String hostPort = uri.getPort() < 0 ? null : uri.getHost() + ":" + uri.getPort();
        String target = null;
        for (String pair : hosts.split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && (kv[0].equals(hostPort) || (target == null && kv[0].equals(uri.getHost())))) {
                target = kv[1];
            }
        }
        if (target == null) {
            return url;
        }
        String rest = url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
        return target + rest;
    }

    private static NetManager sInstance;

    private final OkHttpClient mClient;

    private NetManager() {
        mClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A logged-in user's token rides along on every request.
                Request request = chain.request();
                String token = Util.getToken();
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header(ApiKeyConstants.TOKEN, token).build();
                }
                return chain.proceed(request);
            }
        }).build();
    }

    public static synchronized NetManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetManager();
        }
        return sInstance;
    }

    /**
     * The shared client, which adds the token header; the service generators use it too.
     */
    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * A Retrofit for the base URL, built on each call so it follows the current setting.
     */
    private Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public RequestApi getApi() {
        return retrofit(hostUrl(UrlPath.SERVER_BASE_URL)).create(RequestApi.class);
    }

    public CmsRequestApi getCmsApi() {
        return retrofit(hostUrl(UrlPath.CMS_SERVER_BASE_URL)).create(CmsRequestApi.class);
    }

    /**
     * The requests pass their full URL, so only the root of url serves as the base.
     */
    public XPRequestApi getXPApi(String url) {
        return retrofit(HttpUrl.parse(hostUrl(url)).resolve("/").toString()).create(XPRequestApi.class);
    }

    /**
     * Downloads url into filePath, emitting the percentage done; a failed download errors and
     * leaves no file behind.
     */
    public Observable<Float> simpleDownload(final String url, final String filePath) {
        return Observable.create(new Observable.OnSubscribe<Float>() {
            @Override
            public void call(Subscriber<? super Float> subscriber) {
                File file = new File(filePath);
                try {
                    Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        long size = response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int shown = -1;
                            int length;
                            while ((length = in.read(buffer)) != -1) {
                                out.write(buffer, 0, length);
                                done += length;
                                int percent = size > 0 ? (int) (done * 100 / size) : 0;
                                if (percent != shown) {
                                    shown = percent;
                                    subscriber.onNext((float) percent);
                                }
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    file.delete();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(100f);
                subscriber.onCompleted();
            }
        });
    }
}
