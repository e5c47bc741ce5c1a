package org.cocos2dx.javascript.biz;

class ShowCloseTask implements Runnable {
    final UnitNativeActivity activity;

    ShowCloseTask(UnitNativeActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls showClose(0) on UnitNativeActivity.s_instace when the task runs.
     */
    @Override
    public void run() {
        UnitNativeActivity.s_instace.showClose(0);
    }
}
