/*
 * Adapts OkHttp's Callback to HttpManager.CallBack and splits the outcomes three ways. An
 * IOException becomes onFailure with " error " and its message. A non-2xx response is closed and
 * becomes onFailure with "code: N". A 2xx response is passed on while still open.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpCallbackAdapter implements Callback {
    final HttpManager.CallBack callback;
    final HttpManager manager;

    OkHttpCallbackAdapter(HttpManager httpManager, HttpManager.CallBack callBack) {
        this.manager = httpManager;
        this.callback = callBack;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String reason = " error " + e.getMessage();
        Logger.error("ChestOkHttpManager", "post-onFailure", reason);
        e.printStackTrace();
        this.callback.onFailure(reason);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // For a 404 status the failure reason is "code: 404".
        String status = "code: " + response.code();
        if (response.isSuccessful()) {
            Logger.info("ChestOkHttpManager", "post-onResponse", status);
            this.callback.onSuccess(response);
            return;
        }
        Logger.error("ChestOkHttpManager", "post-onResponse", status);
        // The body is never read on this path, so the response is closed here to release the
        // connection. On the success path the CallBack owns the response.
        response.close();
        this.callback.onFailure(status);
    }
}
