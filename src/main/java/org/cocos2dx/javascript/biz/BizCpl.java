/*
 * Lazily created singleton that passes offer init, readiness and show calls to CPLManager, using
 * AppActivity.app as the Context.
 */
package org.cocos2dx.javascript.biz;

import com.raldalix.cpl.CPLManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * The offer SDK as the script sees it. The init tag is answered by CplInitListener.
 */
public class BizCpl {
    private static BizCpl mInstace;

    /**
     * -1 until init is first called.
     */
    private int mInitTAG = -1;
    private boolean mInited = false;

    public static BizCpl shared() {
        if (mInstace == null) mInstace = new BizCpl();
        return mInstace;
    }

    /**
     * The tag is stored before init starts, so CplInitListener can read it back through getInitTAG
     * when the answer comes.
     */
    public void init(int tag) {
        mInitTAG = tag;
        CPLManager.getInstance().init(AppActivity.app, new CplInitListener(this));
    }

    public int getInitTAG() {
        return mInitTAG;
    }

    public boolean isInited() {
        return mInited;
    }

    public void setInited(boolean inited) {
        mInited = inited;
    }

    public boolean isCache() {
        return CPLManager.getInstance().isReady();
    }

    public void show() {
        CPLManager.getInstance().showOffer();
    }
}
