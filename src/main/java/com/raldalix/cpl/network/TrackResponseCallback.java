package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

import g.N;
import g.P;

import java.io.IOException;

import org.json.JSONObject;

final class TrackResponseCallback implements HttpManager.CallBack {
    final CPLCallbacks.TrackListener listener;

    TrackResponseCallback(CPLCallbacks.TrackListener trackListener) {
        this.listener = trackListener;
    }

    @Override
    public void onFailure(String str) {
        RequestManager.notifyTrack(false, str, this.listener);
    }

    @Override
    public void onSuccess(N n) throws IOException {
        JSONObject jSONObject;
        P m = n.m();
        try {
            jSONObject = new JSONObject(CryptoUtil.decrypt(RequestManager.readStream(m.m())));
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.notifyTrack(false, "Parse failure", this.listener);
            return;
        }
        if (ResponseChecker.isSuccess(jSONObject)) {
            RequestManager.notifyTrack(true, "track success", this.listener);
        } else {
            RequestManager.notifyTrack(false, "Response error", this.listener);
        }
    }
}
