package org.cocos2dx.javascript.biz;

class ShowCloseTask implements Runnable {
    final UnitNativeActivity activity;

    ShowCloseTask(UnitNativeActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls showClose(0) on the activity that scheduled it, which may be closed by then.
     */
    @Override
    public void run() {
        activity.showClose(0);
    }
}
