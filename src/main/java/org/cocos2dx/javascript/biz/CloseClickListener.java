/*
 * Click handler for the close button of UnitNativeActivity. It brings AppActivity back to the
 * front, then reports a clicked completion to the player that is currently showing ads, if that
 * player owns this unit id.
 */
package org.cocos2dx.javascript.biz;

import android.content.Intent;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

class CloseClickListener implements View.OnClickListener {
    final UnitNativeActivity activity;
    final String adUnitId;

    CloseClickListener(UnitNativeActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onClick(View v) {
        Utils.e("UnitNativeActivity:点击关闭");
        Intent intent = new Intent();
        intent.setClass(activity, AppActivity.class);
        // The intent is started from the static UnitNativeActivity.s_instace, not from the
        // activity field, so that static must still be set when the close button is clicked.
        UnitNativeActivity.s_instace.startActivity(intent);

        UnitPlayer player = UnitPlayerCache.shared().getCurrentPlayer();
        // playCompleted clears the current player, so a second click finds null here and sends no
        // second close event or reply.
        if (player != null && player.contains(adUnitId)) {
            String evenName = "N_" + adUnitId + "_clo";
            TrackManager.getInstance().trackFirebaseLog(evenName, null);
            player.playCompleted(true, adUnitId);
        }
    }
}
