/*
 * Runnable that, when run, logs the stored ad unit id and asks the shared UnitLoaderCache to start
 * loading that id.
 */
package org.cocos2dx.javascript.biz;

class CacheLoadTask implements Runnable {
    final UnitLoaderCache cache;
    final String adUnitId;

    CacheLoadTask(UnitLoaderCache cache, String adUnitId) {
        this.cache = cache;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        Utils.w(adUnitId + " 开始加载！");
        UnitLoaderCache.shared().work(adUnitId);
    }
}
