/*
 * Runnable that passes a stored JavaScript string to the Cocos2dx bridge's evalString, so
 * evaluation happens on whichever thread runs it.
 */
package org.cocos2dx.javascript.biz;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class EvalJsTask implements Runnable {

    final String script;

    EvalJsTask(String _script) {
        script = _script;
    }


    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
