// Stand-in for the cocos2d-x engine's script bridge (the engine is not served): there is no
// script engine here, so evalString logs, under the tag "JSBridge", the script that the game
// would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("JSBridge", value);
        return 0;
    }
}
