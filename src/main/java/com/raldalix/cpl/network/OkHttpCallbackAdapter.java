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
    public void onFailure(Call call, IOException iOException) {
        String str = "ChestOkHttpManager";
        String str2 = "post-onFailure";
        String str3 = " error " + iOException.getMessage();
        Logger.error(str, str2, str3);
        iOException.printStackTrace();
        this.callback.onFailure(str3);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String str = "code: " + response.code();
        if (response.isSuccessful()) {
            Logger.info("ChestOkHttpManager", "post-onResponse", str);
            this.callback.onSuccess(response);
            return;
        }
        Logger.error("ChestOkHttpManager", "post-onResponse", str);
        response.close();
        this.callback.onFailure(str);
    }
}
