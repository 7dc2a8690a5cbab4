package cn.teldenix.go.model;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Makes the backend's Retrofit services whose methods return rx Observable; same base URL and
 * client as ServiceGenerator.
 */
public class ObservableServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        return ServiceGenerator.builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
