/*
 * Builds Retrofit clients for MovieApi and StreamApi, each on its own OkHttpClient with 120-second
 * timeouts, no response cache and a fixed User-Agent. Both factories follow the same order: build
 * Gson, compose the User-Agent, build the HTTP client around UserAgentInterceptor, then wrap it in
 * Retrofit against Constant.BASE_URL. Each call creates fresh instances, so services share no
 * client state.
 */
package com.calvazo.layar21.api;

import android.os.Build;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvazo.layar21.Constant;
import com.calvazo.layar21.util.CommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Class ApiClient.
 * <p>
 * Creates API service.
 */
public class ApiClient {

    /**
     * Create movie service movie api.
     *
     * @return the movie api
     */
    public static MovieApi createMovieService(){

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(Level.BODY);

        // Both callbacks return false, so Gson maps every field, including any without @Expose.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Embeds the Android release, device maker and model; for example release 8.0 on maker
        // "Acme", model "X1" ends with "(Android 8.0; Acme X1)".
        String userAgent = "LK21 APP_BORG v201702_1 (Android " + Build.VERSION.RELEASE + "; " + manufacturer + " " + model + ")";

        // cache(null) leaves this client without an HTTP response cache.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .build();

        // No call adapter is added, so this service relies on Retrofit's built-in Call support,
        // which is what MovieApi's methods return. Retrofit rejects a base URL not ending in "/",
        // and absolute @Url arguments replace it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient).build();

        return retrofit.create(MovieApi.class);
    }

    /**
     * Create stream service stream api.
     *
     * @return the stream api
     */
    public static StreamApi createStreamService(){

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(Level.BODY);

        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String baseUserAgent = System.getProperty("http.agent");
        // The platform text comes from the JVM "http.agent" property, cut with escaped parenthesis
        // patterns, and fills the parentheses of the browser-style User-Agent below.
        String platform = CommonUtils.extractBetween(baseUserAgent, "\\(", "\\)");
        // Sent as the User-Agent of every stream request.
        String userAgent = "Mozilla/5.0 ("+ platform +") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/535.19";

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .cache(null)
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .build();

        // Unlike the movie service, this registers the RxJava2 adapter, so StreamApi methods may
        // also return RxJava types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient).build();

        return retrofit.create(StreamApi.class);
    }

    private static class UserAgentInterceptor  implements Interceptor {

        private final String userAgent;

        UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any User-Agent already on the request, and OkHttp adds its default
            // only when none is present.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
}
