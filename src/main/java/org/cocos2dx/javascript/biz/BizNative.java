/*
 * Acts as the static bridge between the game's JavaScript and Android. Queries such as network,
 * GAID, version code and CPL state are answered synchronously. UI actions such as URLs, toasts,
 * alerts and native calls are posted to the UI thread. Results go back to JavaScript as a script
 * string that runs on the GL thread.
 */
package org.cocos2dx.javascript.biz;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.util.ChestBaseParam;
import org.cocos2dx.javascript.sdk.util.NetUtil;

public class BizNative {

    private static final String AD_LOAD_1	= "loadVideo";
    private static final String AD_LOAD_2 	= "loadInter";

    private static final String CACHE_AD  	= "checkCache";
    private static final String SHOW_AD 	= "showAD";
    private static final String IS_INTER 	= "hasInter";
    private static final String SHOW_SDK_2 	= "showInter";
    private static final String IS_VIDEO 	= "hasRewardedVideo";
    private static final String SHOW_SDK_1 	= "showVideo";

    private static final String LOAD_AD     = "loadAD";
    private static final String SDK_EVENT 	= "event";
    private static final String INIT_SDK 	= "initSDK";
    private static final String INIT_CPL_SDK = "initCplSDK";


    /**
     * Always returns 0 after handing the text to AppActivity.
     */
    public static int JavaCopy(String content) {
        AppActivity.JavaCopy(content);
        return 0;
    }

    /**
     * The channel argument is not used; the GAID comes from ChestBaseParam.
     */
    public static String getGaid(String channel) {
        // 获得GAID
        ChestBaseParam chestBaseParam = new ChestBaseParam(AppActivity.app);
        return chestBaseParam.getGaid(AppActivity.app);
    }

    public static boolean initListener(String channel) {

        return true;
    }

    /**
     * hasInter and hasRewardedVideo always answer false, whatever argument they get.
     */
    public static boolean hasInter(String params) {
        return false;
    }

    public static boolean hasRewardedVideo(String firebase) {
        return false;
    }

    public static boolean hasCpl(String name) {
        return BizCpl.shared().isInited();
    }

    public static boolean hasCplAds(String name) {
        return BizCpl.shared().isCache();
    }

    // 预留扩展点
    public static boolean isThirdParty(String param) {
        Log.e("BizWrapper", "isThirdParty= [" + param + "]");

        return true;
    }
    /**
     * The key is only logged. When offline, a NetworkAlertTask is posted to the UI thread and the
     * result is false.
     */
    public static boolean isNetwork(String key) {
        Log.e("BizWrapper", "isNetwork= [" + key + "]");
        if (NetUtil.isNetworkAvailable(AppActivity.app)) {
            return true;
        } else {
            AppActivity.app.runOnUiThread(new NetworkAlertTask());
        }
        return false;
    }

    /**
     * For example, (1, 5, "ok") gives cc.native.native_java_javascript(1,5,"ok"). The content goes
     * inside double quotes as it is, so a quote or backslash in it changes the script.
     */
    public static String native_generator_function(int jCall, int jType, String content){
        return String.format("cc.native.native_java_javascript(%d,%d,\"%s\")", jCall, jType, content);
    }
    public static void native_java_javascript(int jCall, int jType, String content) {
        String activationJS = native_generator_function(jCall, jType, content);
        Log.e("BizWrapper", "native_java_javascript:" + activationJS);
        // The script is handed to EvalJsTask on the GL thread, not run on the caller's thread.
        AppActivity.app.runOnGLThread(new EvalJsTask(activationJS));
    }

    public static void native_javascript_java(String tag) {
        AppActivity.app.runOnUiThread(new NativeCallTask(tag));
    }

    /**
     * Returns 1 only when a CPL offer was cached and show was called; otherwise it returns 0.
     */
    public static int showCpl(String tag) {
        int result = 0;
        if (BizCpl.shared().isCache()) {
            BizCpl.shared().show();
            result = 1;
        }
        return result;
    }

    //跳转URL
    public static boolean showURL(String url) {
        // A null URL posts nothing, and the return value is always false.
        if (url != null) AppActivity.app.runOnUiThread(new ShowUrlTask(url));
        return false;
    }

    //吐出小土司
    public static boolean showToast(String cid) {
        if (cid != null) AppActivity.app.runOnUiThread(new ToastTask(cid));
        return false;
    }

    /**
     * Reads this app's own package and ignores the argument. Any lookup failure is logged and
     * leaves the result at 0.
     */
    public static int versionCode(String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = AppActivity.app.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppActivity.app.getPackageName(),0);
            versionCode = packageInfo.versionCode;
            Log.e("BizWrapper","versionCode= ["+versionCode+"]");
        }catch (Exception e) {
            Log.e("versionCode","Exception",e);
        }
        return versionCode;
    }
}
