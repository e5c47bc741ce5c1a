/*
 * Sends asynchronous POST requests over one shared OkHttp client. getInstance builds the client
 * once, using double-checked locking on the volatile field, and returns a new lightweight
 * HttpManager on each call. Because the constructor is private, any instance that calls post was
 * obtained after the client exists. post chooses a form or JSON body from the body's type, sets an
 * escaped User-Agent taken from CPLManager's activity, and enqueues the call. The result reaches
 * the CallBack through OkHttpCallbackAdapter on an OkHttp worker thread.
 */
package com.raldalix.cpl.network;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.raldalix.cpl.CPLManager;
import com.raldalix.cpl.util.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpManager {
    private static volatile OkHttpClient client = null;
    /**
     * Body-level logging is attached, but it goes to SilentHttpLogger, whose log method discards
     * every message.
     */
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new SilentHttpLogger());

    static {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private HttpManager() {
    }

    public static HttpManager getInstance(){
        if (client == null) { // double-checked locking
            synchronized (HttpManager.class){
                if (client == null){
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Connecting, reading and writing each time out after 30 seconds, and OkHttp
                    // retries a failed connection.
                    builder.connectTimeout(30, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    builder.writeTimeout(30, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);
                    builder.addInterceptor(loggingInterceptor);
                    client = builder.build();
                }
            }
        }
        return new HttpManager();
    }

    public <T> void post(String url, T body, CallBack callBack) {
        RequestBody requestBody = null;
        // Only Map and String bodies are sent. Any other type, including null, leaves requestBody
        // null, so nothing is enqueued and the CallBack is never called.
        if (body instanceof Map) {
            requestBody = buildFormBody((Map<?, ?>) body);
        }else if (body instanceof String){
            requestBody = buildJsonBody((String) body);
        }

        if (requestBody != null) {
            Request.Builder builder = new Request.Builder();
            builder.post(requestBody);
            builder.url(url);
            builder.header("User-Agent", getUserAgent(CPLManager.getInstance().getActivity()));
            client.newCall(builder.build()).enqueue(new OkHttpCallbackAdapter(this, callBack));
        }
    }

    private <K,V> RequestBody buildFormBody(Map<K,V> data){
        FormBody.Builder builder = new FormBody.Builder();
        if (data != null) {
            for (K key : data.keySet()) {
                V value = data.get(key);
                Logger.debug("ChestOkHttpManager", "buildReqBody", "key:" + key + "/" + "value:" + value);
                if (value != null) {
                    // Keys and values are cast to String, so a map with other types throws
                    // ClassCastException here. Entries with null values are left out of the form.
                    builder.add((String) key, (String) value);
                }
            }
        }
        return builder.build();
    }

    private RequestBody buildJsonBody(String json) {
        // A String body is sent as JSON with a UTF-8 content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 替换掉UA中的非打印字符
     */
    public String getUserAgent(Context context) {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
                e.printStackTrace();
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Each character outside printable ASCII, 0x20 to 0x7E, is replaced by a backslash, the
        // letter u and four hex digits, because OkHttp rejects header values that contain such
        // characters. For example, the character 0xE9 becomes backslash, u, 00e9.
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        // The log records the value before escaping.
        Logger.info("ChestOkHttpManager", "userAgent", userAgent);
        return sb.toString();
    }



    /**
     * 两个方法的回调函数
     */
    public interface CallBack{
        /**
         * Receives the reason text built by OkHttpCallbackAdapter: either the IOException message
         * or the HTTP status code.
         */
        void onFailure(String reason);
        /**
         * Receives the 2xx response while it is still open, so the implementation reads the body
         * itself. An IOException thrown here propagates to OkHttp's callback.
         */
        void onSuccess(Response response) throws IOException;
    }

}
