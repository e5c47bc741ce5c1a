package org.cocos2dx.javascript.sdk.util;

import android.content.Context;

import com.raldalix.cpl.util.GaidManager;

/**
 * The device parameters sent with the game's requests.
 */
public class ChestBaseParam {
    public ChestBaseParam(Context context) {
    }

    /**
     * The advertising id, from the "chest" store that GaidManager fills ("" until it is known).
     */
    public String getGaid(Context context) {
        return GaidManager.getGaid(context);
    }
}
