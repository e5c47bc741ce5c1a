/*
 * Singleton registry of named UnitPlayers that script calls reach by name. It also tracks which
 * player is showing now. play and cache look a player up by name and reply through BizNative.
 * player finds a player by one of its unit ids.
 */
package org.cocos2dx.javascript.biz;

import java.util.HashMap;
import java.util.Iterator;

public class UnitPlayerCache {
    /**
     * Created on the first shared() call, which also fills the player map through initPlayer.
     */
    private static UnitPlayerCache mInstace = null;

    private HashMap<String/*playName*/, UnitPlayer> mPlayerMaps = new HashMap<>();
    // 当前正在播放player
    private UnitPlayer mCurrentPlayer = null;

    public static UnitPlayerCache shared() {
        if (mInstace == null) {
            mInstace = new UnitPlayerCache();
            mInstace.initPlayer();
        }
        return mInstace;
    }

    /**
     * Replies with code 1 if any unit of the player is cached. An unknown name also gets code 0,
     * with no ERR_CODE_4 as play sends.
     */
    public void cache(String playName, int TAG) {
        UnitPlayer u = mPlayerMaps.get(playName);
        if (u != null) {
            if (u.isCache()) {
                BizNative.native_java_javascript(1, TAG, "");
            } else {
                BizNative.native_java_javascript(0, TAG, "");
            }
        } else {
            BizNative.native_java_javascript(0, TAG, "");
        }
    }

    public UnitPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    /**
     * Builds five NONE-logic players, each with two ids in priority order. "ins" tries ID_3 before
     * ID_2, and ID_2 is shared by all five.
     */
    public void initPlayer() {
        mPlayerMaps.put("unlock", new UnitPlayer(UnitPlayer.PresentationLogic.NONE, "unlock"));//unlock
        mPlayerMaps.put("double", new UnitPlayer(UnitPlayer.PresentationLogic.NONE, "double"));
        mPlayerMaps.put("lotto", new UnitPlayer(UnitPlayer.PresentationLogic.NONE, "lotto"));
        mPlayerMaps.put("slot", new UnitPlayer(UnitPlayer.PresentationLogic.NONE, "slot"));
        mPlayerMaps.put("ins", new UnitPlayer(UnitPlayer.PresentationLogic.NONE, "ins"));

        mPlayerMaps.get("unlock").pushUnit("YOUR_AD_UNIT_ID_1");
        mPlayerMaps.get("unlock").pushUnit("YOUR_AD_UNIT_ID_2");
        mPlayerMaps.get("double").pushUnit("YOUR_AD_UNIT_ID_1");
        mPlayerMaps.get("double").pushUnit("YOUR_AD_UNIT_ID_2");
        mPlayerMaps.get("lotto").pushUnit("YOUR_AD_UNIT_ID_1");
        mPlayerMaps.get("lotto").pushUnit("YOUR_AD_UNIT_ID_2");
        mPlayerMaps.get("slot").pushUnit("YOUR_AD_UNIT_ID_1");
        mPlayerMaps.get("slot").pushUnit("YOUR_AD_UNIT_ID_2");
        mPlayerMaps.get("ins").pushUnit("YOUR_AD_UNIT_ID_3");
        mPlayerMaps.get("ins").pushUnit("YOUR_AD_UNIT_ID_2");
    }

    public void play(String playName, int TAG) {
        UnitPlayer u = mPlayerMaps.get(playName);
        if (u != null) {
            u.play(TAG);
        } else {
            // Unknown names reply with code 0 and ERR_CODE_4, so nothing is shown.
            BizNative.native_java_javascript(0, TAG, UnitPlayer.ERR_CODE_4);
        }
    }

    /**
     * Returns the first player found that contains the id. HashMap iteration order is not defined,
     * so for an id held by several players, such as ID_2, the player returned is not fixed.
     */
    public UnitPlayer player(String adUnitID) {
        if (adUnitID == null) return null;
        Iterator<String> iter = mPlayerMaps.keySet().iterator();
        while (iter.hasNext()) {
            String playerName = iter.next();
            UnitPlayer player = mPlayerMaps.get(playerName);
            if (player.contains(adUnitID)) return player;
        }
        return null;
    }

    /**
     * Set by UnitPlayer.play just before a show and cleared to null by playCompleted.
     */
    public void setCurrentPlayer(UnitPlayer unitPlayer) {
        mCurrentPlayer = unitPlayer;
    }
}
