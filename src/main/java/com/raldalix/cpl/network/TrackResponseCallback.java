/*
 * Maps the HTTP outcome of a track request onto a TrackListener through
 * RequestManager.notifyTrack: a transport failure, a body that can't be parsed, a reply without
 * state code 200, or success.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

final class TrackResponseCallback implements HttpManager.CallBack {
    final CPLCallbacks.TrackListener listener;

    TrackResponseCallback(CPLCallbacks.TrackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String reason) {
        RequestManager.notifyTrack(false, reason, this.listener);
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        JSONObject reply;
        try {
            // The body is read, decrypted and parsed in one step. Any exception there reports
            // "Parse failure" and does not reach OkHttp.
            reply = new JSONObject(CryptoUtil.decrypt(RequestManager.readStream(response.body().byteStream())));
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.notifyTrack(false, "Parse failure", this.listener);
            return;
        }
        // A reply that parses is still reported as "Response error" unless ResponseChecker finds
        // state code 200.
        if (ResponseChecker.isSuccess(reply)) {
            RequestManager.notifyTrack(true, "track success", this.listener);
        } else {
            RequestManager.notifyTrack(false, "Response error", this.listener);
        }
    }
}
