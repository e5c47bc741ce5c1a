package com.raldalix.cpl.network;

import org.json.JSONObject;

public final class ResponseChecker {
    private static int CODE_SUCCESS = 200;

    public static boolean isSuccess(JSONObject response) {
        return response.optJSONObject("state").optInt("code") == CODE_SUCCESS;
    }
}
