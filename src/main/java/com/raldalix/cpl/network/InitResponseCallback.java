/*
 * Turns the init response into stored offers and an init result. A reply that decrypts, parses and
 * has state code 200 puts the parsed "data" offers into RequestManager.offers. Success is reported
 * only when that list is non-null and RequestManager.initialized flips from false to true; after
 * that, each offer's images are preloaded through ImageLoader. A transport error, a parse error, a
 * null list or a repeated success each report failure through RequestManager.notifyInit.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;
import com.raldalix.cpl.network.model.OfferInfo;
import com.raldalix.cpl.util.ImageLoader;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

final class InitResponseCallback implements HttpManager.CallBack {
    final CPLCallbacks.CPLInitListener listener;

    InitResponseCallback(CPLCallbacks.CPLInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String reason) {
        RequestManager.notifyInit(false, reason, this.listener);
    }

    @Override
    public void onSuccess(Response response) throws IOException {
        JSONObject reply;
        try {
            reply = new JSONObject(CryptoUtil.decrypt(RequestManager.readStream(response.body().byteStream())));
        } catch (Exception e) {
            e.printStackTrace();
            RequestManager.notifyInit(false, "Parse failure", this.listener);
            return;
        }
        if (ResponseChecker.isSuccess(reply)) {
            // The offers are replaced even when the flag below is already set, so a later
            // successful reply refreshes the list and is still reported as "Response error".
            RequestManager.offers = OfferInfo.parseOffers(reply.optJSONObject("data"));
            if (RequestManager.offers != null && RequestManager.initialized.compareAndSet(false, true)) {
                RequestManager.notifyInit(true, "CPL SDK init success", this.listener);
                for (OfferInfo offerInfo : RequestManager.offers) {
                    if (offerInfo != null) {
                        // Preloading starts only after the listener has been notified, and it runs
                        // on this callback's thread.
                        ImageLoader.preloadOfferImages(offerInfo.getOfferSource());
                    }
                }
                return;
            }
        }
        RequestManager.notifyInit(false, "Response error", this.listener);
    }
}
