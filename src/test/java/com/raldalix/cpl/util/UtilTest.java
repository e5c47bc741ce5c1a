/*
 * Checks the util helpers in the running app. The advertising id is fetched from a bound service
 * once and kept in the chest preferences. Prefs falls back to its default value. ImageLoader
 * caches images by URL, sets them as view backgrounds, and leaves failed URLs out of its cache.
 */
package com.raldalix.cpl.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import com.raldalix.cpl.CplTestBase;
import com.raldalix.cpl.network.RequestManager;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;

public class UtilTest extends CplTestBase {
    @Test
    public void gaidIsFetchedOnceAndCachedInChest() {
        // Play's advertising-id service, as the device would answer.
        shadowOf(activity.getPackageManager()).addPackage("com.android.vending");
        // A bind to this intent gets the Binder below. Every transaction it answers writes no
        // exception and then gaid-1, so any read of the id through it returns gaid-1.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "Id"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        reply.writeString("gaid-1");
                        return true;
                    }
                });
        // The first call returns an empty string because nothing is stored yet. Once gaid-1 lands
        // under GAID in chest, the same call returns it.
        assertEquals("", BizNative.getGaid("x"));
        waitUntil(() -> "gaid-1".equals(activity.getSharedPreferences("chest", 0).getString("GAID", null)));
        assertEquals("gaid-1", BizNative.getGaid("x"));
    }

    @Test
    public void prefsFallBackToDefaults() {
        // A null context, an empty key and a key that holds an int each give back the default d.
        assertEquals("d", Prefs.getString(null, "chest", "GAID", "d"));
        Prefs.putString(activity, "chest", "", "v");
        assertEquals("d", Prefs.getString(activity, "chest", "", "d"));
        activity.getSharedPreferences("chest", 0).edit().putInt("n", 1).commit();
        assertEquals("d", Prefs.getString(activity, "chest", "n", "d"));
        // getValue returns an empty string when no GAID has been stored.
        assertEquals("", Prefs.getValue(activity, "GAID"));
    }

    @Test
    public void offerImagesAreCachedAndSetAsBackgrounds() {
        ImageLoader.bitmapCache.clear();
        initCpl();
        // Starting from an empty cache, the offer pull from initCpl fills the cache without any
        // view asking for images.
        waitUntil(() -> ImageLoader.bitmapCache.size() == 7);
        String bg = RequestManager.offers.get(0).getOfferSource().getBg();
        View view = new View(activity);
        ImageLoader.setBackgroundImage(bg, view);
        idle();
        // assertSame shows that the background is the cached drawable object itself, not a copy.
        assertSame(ImageLoader.bitmapCache.get(bg), view.getBackground());
    }

    @Test
    public void imagesLoadOnDemandAndFailuresAreNotCached() {
        String url = server.url() + "img/note.png";
        View view = new View(activity);
        ImageLoader.setBackgroundImage(url, view);
        // The URL is not cached yet, so the background appears only after the fetch on another
        // thread completes.
        waitUntil(() -> view.getBackground() != null);
        assertSame(ImageLoader.bitmapCache.get(url), view.getBackground());
        boolean[] failed = {false};
        ImageLoader.loadImage(server.url() + "img/none.png", new ImageLoader.LoadImageCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        waitUntil(() -> failed[0]);
        // The failed URL must be left out of the cache after onFailure runs.
        assertFalse(ImageLoader.bitmapCache.containsKey(server.url() + "img/none.png"));
    }
}
