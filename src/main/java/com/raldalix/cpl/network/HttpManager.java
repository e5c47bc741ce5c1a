package com.raldalix.cpl.network;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.raldalix.cpl.CPLManager;
import com.raldalix.cpl.util.Logger;

import g.C;
import g.F;
import g.J;
import g.M;
import g.N;
import g.x;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpManager {
    private static volatile F client = null;
    private static final g.b.a_2 loggingInterceptor = new g.b.a_2(new SilentHttpLogger());

    static {
        loggingInterceptor.a(g.b.a_2.Level.BODY);
    }

    private HttpManager() {
    }

    public static HttpManager getInstance(){
        if (client == null) { // double-checked locking
            synchronized (HttpManager.class){
                if (client == null){
                    F.Builder builder = new F.Builder();
                    builder.b(30, TimeUnit.SECONDS);
                    builder.c(30, TimeUnit.SECONDS);
                    builder.d(30, TimeUnit.SECONDS);
                    builder.c(true);
                    builder.a(loggingInterceptor);
                    client = builder.a();
                }
            }
        }
        return new HttpManager();
    }

    public <T> void post(String url, T body, CallBack callBack) {
        M requestBody = null;
        if (body instanceof Map) {
            requestBody = buildFormBody((Map<?, ?>) body);
        }else if (body instanceof String){
            requestBody = buildJsonBody((String) body);
        }

        if (requestBody != null) {
            J.Builder builder = new J.Builder();
            builder.a(requestBody);
            builder.b(url);
            builder.a("User-Agent", getUserAgent(CPLManager.getInstance().getActivity()));
            client.a(builder.a()).a(new OkHttpCallbackAdapter(this, callBack));
        }
    }

    private <K,V> M buildFormBody(Map<K,V> data){
        x.Builder builder = new x.Builder();
        if (data != null) {
            for (K key : data.keySet()) {
                V value = data.get(key);
                Logger.debug("ChestOkHttpManager", "buildReqBody", "key:" + key + "/" + "value:" + value);
                if (value != null) {
                    builder.a((String) key, (String) value);
                }
            }
        }
        return builder.a();
    }

    private M buildJsonBody(String json) {
        return M.a(C.b("application/json; charset=utf-8"), json);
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
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        String str = "ChestOkHttpManager";
        String str2 = "userAgent";
        Logger.info(str, str2, userAgent);
        return sb.toString();
    }



    /**
     * 两个方法的回调函数
     */
    public interface CallBack{
        void onFailure(String reason);
        void onSuccess(N response) throws IOException;
    }

}
