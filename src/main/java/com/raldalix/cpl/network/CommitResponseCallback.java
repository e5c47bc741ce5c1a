/*
 * Maps the HTTP outcome of a commit request onto a CommitListener through
 * RequestManager.notifyCommit: a transport failure, a body that can't be parsed, a reply without
 * state code 200, or success.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

final class CommitResponseCallback implements HttpManager.CallBack {
    final CPLCallbacks.CommitListener listener;

    CommitResponseCallback(CPLCallbacks.CommitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String reason) {
        RequestManager.notifyCommit(false, reason, this.listener);
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        JSONObject reply;
        try {
            // The body is read to a string, decrypted by CryptoUtil and parsed as JSON. Any
            // exception on that path, such as a malformed envelope or a JSONException, reports
            // "Parse failure" and does not reach OkHttp.
            reply = new JSONObject(CryptoUtil.decrypt(RequestManager.readStream(response.body().byteStream())));
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.notifyCommit(false, "Parse failure", this.listener);
            return;
        }
        // A parsed reply still fails unless ResponseChecker finds state code 200.
        if (ResponseChecker.isSuccess(reply)) {
            RequestManager.notifyCommit(true, "commit email success", this.listener);
        } else {
            RequestManager.notifyCommit(false, "Response error", this.listener);
        }
    }
}
