package cn.teldenix.go.model;

import refactor.net.NetManager;
import refactor.net.UrlPath;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the backend's Retrofit services whose methods return Call. The base URL is read on each
 * call, so it follows the host setting; the client adds the login token.
 */
public class ServiceGenerator {

    static Retrofit.Builder builder() {
        return new Retrofit.Builder()
                .baseUrl(NetManager.hostUrl(UrlPath.SERVER_BASE_URL))
                .client(NetManager.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create());
    }

    public static <S> S createService(Class<S> serviceClass) {
        return builder().build().create(serviceClass);
    }
}
