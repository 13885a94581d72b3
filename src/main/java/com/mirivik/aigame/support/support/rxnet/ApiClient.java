/*
 * Builds one shared Retrofit service for RxApi on top of an OkHttp client that retries requests,
 * sets fixed headers and inspects each response body. HeaderInterceptor reads the whole body as a
 * string and checks its "errcode" field. Auth codes 401, 402 and 403 go to CommonUtils, and code
 * 200503 updates the maintenance fields in GlobalState. It then rebuilds the response from the
 * buffered string so the caller can still read it. getApi creates the service on its first call,
 * using double-checked locking on a volatile field.
 */
package com.mirivik.aigame.support.support.rxnet;

import com.mirivik.aigame.App;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.RetryInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String TAG = "n1";
    /**
     * Written once, under the class lock; volatile so that another thread's unlocked null check
     * sees the fully built service.
     */
    private static volatile RxApi api;

    /**
     * 单例获取api
     */
    public static RxApi getApi() {
        if (api == null) {
            synchronized (ApiClient.class) {
                // Checked again inside the lock: two threads can pass the outer check together,
                // and only the first should build the client.
                if (api == null) {
                    // Responses are adapted to RxJava 2 types and parsed with Gson; the Accept
                    // value given here is the one HeaderInterceptor sends.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(RxApi.BASE_URL)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(createOkHttpClient("application/json;charset=UTF-8"))
                            .build();
                    api = retrofit.create(RxApi.class);
                }
            }
        }
        return api;
    }

    /**
     * 添加Header的拦截器
     */
    private static class HeaderInterceptor implements Interceptor {
        /**
         * Sent as the Accept header on every request; set once by the constructor.
         */
        private String acceptHeader = null;

        public HeaderInterceptor(String headerValue) {
            this.acceptHeader = headerValue;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any value of the same name, so these three values override
            // whatever the caller set on the request.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Accept", acceptHeader);
            builder.header("Content-Type", "application/json;charset=UTF-8");
            builder.header("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");

            Response response = chain.proceed(builder.build());
            // The X-Server-Timestamp header, when present, must be numeric, or Long.valueOf
            // throws before the body is read.
            String serverTimestamp = response.header("X-Server-Timestamp");
            if (serverTimestamp != null) {
                GlobalState.lastRequestTime = Long.valueOf(serverTimestamp);
            }

            // The rebuilt response shares the same ResponseBody object, so reading it below drains
            // the original response's stream.
            ResponseBody body = response.newBuilder().build().body();
            if (null != body) {
                String json = null;
                try {
                    // string() buffers the whole body in memory; if the text is not a JSON object,
                    // the constructor throws into the catch with json already set.
                    json = body.string();
                    JSONObject dataObj = new JSONObject(json);
                    // optInt gives 0 when "errcode" is missing, which matches neither branch, so
                    // the body passes through untouched.
                    int apiStatus = dataObj.optInt("errcode");
                    if (apiStatus == 402 || apiStatus == 401 || apiStatus == 403) {
                        CommonUtils.handleAuthError(App.getInstance(), apiStatus);
                    } else if (200503 == apiStatus) {
                        String errorMsg = dataObj.optString("errmsg");
                        // Overwritten on every 200503 response, even after the one-time reaction
                        // below has already fired.
                        GlobalState.systemMaintenance = CommonUtils.parseSystemMaintenance(errorMsg);
                        // only react to the first such response
                        synchronized (HeaderInterceptor.class) {
                            // Nothing here resets the flag, so after the first 200503 response
                            // later ones only refresh systemMaintenance.
                            if (!GlobalState.inMaintenance) {
                                GlobalState.inMaintenance = true;
                                App.getInstance().requestMaintenanceCheck();
                                MainActivity.startForMaintenance(App.getInstance(), true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // the body was consumed above, so hand on a fresh copy, also when it is not JSON
                if (json != null) {
                    // Keeps the original content type. If string() itself threw, json is still
                    // null and the unchanged response is returned instead.
                    ResponseBody someBody = ResponseBody.create(body.contentType(), json);
                    Response.Builder newBuilder = response.newBuilder();
                    newBuilder.body(someBody);
                    return newBuilder.build();
                }
            }
            return response;
        }
    }

    /**
     * RetryInterceptor is added first, so it wraps HeaderInterceptor, and every call it passes
     * down the chain gets the headers and body checks again.
     */
    public static OkHttpClient createOkHttpClient(String accept) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 重试次数
            builder.addInterceptor(new RetryInterceptor(3));
            // 添加拦截器， 设置header
            builder.addInterceptor(new HeaderInterceptor(accept));
            // OkHttp's own reconnect on connection failure, separate from the RetryInterceptor
            // attempts.
            builder.retryOnConnectionFailure(true);
            // 设置超时
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the client throws.
        return null;
    }
}
