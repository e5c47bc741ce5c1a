package com.raldalix.cpl.network;

import g.N;

import com.raldalix.cpl.util.Logger;

import java.io.IOException;

class OkHttpCallbackAdapter implements g.g_2 {
    final HttpManager.CallBack callback;
    final HttpManager manager;

    OkHttpCallbackAdapter(HttpManager httpManager, HttpManager.CallBack callBack) {
        this.manager = httpManager;
        this.callback = callBack;
    }

    @Override
    public void a(g.f_2 call, IOException iOException) {
        String str = "ChestOkHttpManager";
        String str2 = "post-onFailure";
        String str3 = " error " + iOException.getMessage();
        Logger.error(str, str2, str3);
        iOException.printStackTrace();
        this.callback.onFailure(str3);
    }

    @Override
    public void a(g.f_2 call, N n) throws IOException {
        String str = "code: " + n.o();
        if (n.r()) {
            Logger.info("ChestOkHttpManager", "post-onResponse", str);
            this.callback.onSuccess(n);
            return;
        }
        Logger.error("ChestOkHttpManager", "post-onResponse", str);
        n.close();
        this.callback.onFailure(str);
    }
}
