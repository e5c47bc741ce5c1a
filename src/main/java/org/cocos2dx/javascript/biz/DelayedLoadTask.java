/*
 * Runnable, scheduled for a later run, that logs the ad unit id and asks the shared
 * UnitLoaderCache to load it.
 */
package org.cocos2dx.javascript.biz;

class DelayedLoadTask implements Runnable {
    final UnitLoader loader;
    final String adUnitId;

    DelayedLoadTask(UnitLoader loader, String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        Utils.w(adUnitId + "=>开始延迟加载！");
        UnitLoaderCache.shared().work(adUnitId);
    }
}
