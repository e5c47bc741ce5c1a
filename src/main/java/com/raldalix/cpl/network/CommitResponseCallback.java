package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

final class CommitResponseCallback implements HttpManager.CallBack {
    final CPLCallbacks.CommitListener listener;

    CommitResponseCallback(CPLCallbacks.CommitListener commitListener) {
        this.listener = commitListener;
    }

    @Override
    public void onFailure(String str) {
        RequestManager.notifyCommit(false, str, this.listener);
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(CryptoUtil.decrypt(RequestManager.readStream(response.body().byteStream())));
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.notifyCommit(false, "Parse failure", this.listener);
            return;
        }
        if (ResponseChecker.isSuccess(jSONObject)) {
            RequestManager.notifyCommit(true, "commit email success", this.listener);
        } else {
            RequestManager.notifyCommit(false, "Response error", this.listener);
        }
    }
}
