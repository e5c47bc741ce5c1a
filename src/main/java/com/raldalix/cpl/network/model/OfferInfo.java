/*
 * Offer records parsed from the server's init data and passed between the offer activity and its
 * dialogs; being Serializable lets one travel as the Intent's "offer" extra.
 */
package com.raldalix.cpl.network.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferInfo implements Serializable {
    private String offerId;
    private String jsCode;
    /**
     * The offer page that CPLDialog loads.
     */
    private String url;
    private OfferSource offerSource;
    /**
     * Starts false and becomes true only through onEmailCommitted; EmailActivity checks it when
     * the email dialog closes.
     */
    private boolean emailCommitted = false;

    /**
     * Reads data.offers; gives null when the data holds no offer list.
     */
    public static List<OfferInfo> parseOffers(JSONObject data) {
        // A null data object and one without an "offers" array both give null, while an empty
        // array gives an empty list.
        JSONArray array = data == null ? null : data.optJSONArray("offers");
        if (array == null) {
            return null;
        }
        List<OfferInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            OfferInfo offerInfo = new OfferInfo();
            // Missing keys read as "" through optString.
            offerInfo.offerId = item.optString("offerId");
            offerInfo.jsCode = item.optString("jsCode");
            offerInfo.url = item.optString("url");
            offerInfo.offerSource = OfferSource.parse(item.optJSONObject("source"));
            list.add(offerInfo);
        }
        return list;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getJsCode() {
        return jsCode;
    }

    public String getUrl() {
        return url;
    }

    public OfferSource getOfferSource() {
        return offerSource;
    }

    public void onEmailCommitted() {
        emailCommitted = true;
    }

    public boolean isEmailCommitted() {
        return emailCommitted;
    }
}
