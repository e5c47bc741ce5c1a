/*
 * A reply counts as successful only when its "state" object has the integer "code" 200. A missing
 * state fails, and so does a missing code, because optInt then returns 0.
 */
package com.raldalix.cpl.network;

import org.json.JSONObject;

public final class ResponseChecker {
    private static int CODE_SUCCESS = 200;

    public static boolean isSuccess(JSONObject response) {
        JSONObject state = response.optJSONObject("state");
        return state != null && state.optInt("code") == CODE_SUCCESS;
    }
}
