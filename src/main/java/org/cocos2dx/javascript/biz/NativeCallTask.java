/*
 * Parses one JSON command sent from script and sends it to the matching SDK, loader or player. Tag
 * is the reply id, Func picks the action and Form holds the argument.
 */
package org.cocos2dx.javascript.biz;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;
import org.json.JSONException;
import org.json.JSONObject;

final class NativeCallTask implements Runnable {

    final String json;

    NativeCallTask(String _json) {
        json = _json;
    }


    @Override
    public void run() {
        Log.e("BizWrapper", "native_javascript_java:" + json);
        try {
            JSONObject jObject = new JSONObject(json);
            // getInt throws JSONException when Tag is missing or not a number; the catch below
            // only prints it, so the script gets no reply.
            int TAG = jObject.getInt("Tag");
            String funName = jObject.optString("Func");
            String funParam = jObject.optString("Form");
            // optString gives "" when Func is absent, and that value, like any other unknown name,
            // matches no case, so nothing runs and nothing replies.
            switch (funName) {
                case "initSDK":
                    BizMoPub.getInstance().init(TAG);
                    break;

                case "initCplSDK":
                    BizCpl.shared().init(TAG);
                    break;

                case "loadAD":
                    UnitLoaderCache.shared().work(TAG);
                    break;

                case "showAD":
                    // For showAD and checkCache, Form is a player name such as "unlock" or "ins",
                    // looked up in UnitPlayerCache.
                    UnitPlayerCache.shared().play(funParam, TAG);
                    break;
                case "checkCache":
                    UnitPlayerCache.shared().cache(funParam, TAG);
                    break;

                case "event":
                    // Form is split on "|". For "lvl_up|5" the event is "lvl_up" with p1 "5"; any
                    // parts after the second are dropped. An empty Form still gives one empty
                    // part, so the error branch is reached only for separator-only input such as
                    // "|", where split returns no parts.
                    String[] eventLog = funParam.split("\\|");
                    if (eventLog.length == 1) {
                        // 分析
                        TrackManager.getInstance().trackFirebaseLog(eventLog[0], null);
                    } else if (eventLog.length > 1) {
                        Bundle params = new Bundle();
                        params.putString("p1", eventLog[1]);

                        // 分析
                        TrackManager.getInstance().trackFirebaseLog(eventLog[0], params);
                    } else {
                        Log.e("BizWrapper", "event error!= [" + json + "]");
                    }
                    // Events always reply with code 0 and an empty message, whether or not logging
                    // ran.
                    BizNative.native_java_javascript(0, TAG, "");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
