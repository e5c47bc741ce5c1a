/*
 * Downloads images over HTTP on a background thread and keeps them as drawables in a process-wide
 * map keyed by URL. loadImage fetches only URLs that are non-empty and not yet cached, and reports
 * through an optional callback. setBackgroundImage uses the cache directly or goes through
 * loadImage with a BackgroundImageCallback. preloadOfferImages fills the cache with an offer's
 * images. The class itself never removes entries from the map.
 */
package com.raldalix.cpl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldalix.cpl.thread.TaskRunner;
import com.raldalix.cpl.network.model.OfferSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    static final String tag = "LoadImageUtil";
    /**
     * A concurrent map, because background download threads write to it while the main thread
     * reads it.
     */
    static Map<String, BitmapDrawable> bitmapCache = new ConcurrentHashMap<>();

    /**
     * 为 view 设置背景图片
     * <p>
     * 图片已缓存时直接在主线程设置，否则先加载再设置
     */
    public static void setBackgroundImage(String url, View view) {
        if (bitmapCache.containsKey(url)) {
            TaskRunner.runOnMainThread(() -> {
                if (view != null) {
                    view.setBackground(bitmapCache.get(url));
                }
            });
        } else {
            loadImage(url, new BackgroundImageCallback(view, url));
        }
    }

    /**
     * 加载图片
     */
    public static void loadImage(String url, @Nullable LoadImageCallBack back) {
        // url must not be null. A URL that is already cached returns here without a callback, so
        // setBackgroundImage handles the cached case itself before calling.
        if (url.isEmpty() || bitmapCache.containsKey(url)) {
            return;
        }
        TaskRunner.runInBackground(() -> {
            try {
                URL urlPath = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) urlPath.openConnection();
                urlConnection.setRequestMethod("GET");
                // Allows 10,000 ms to establish the connection.
                urlConnection.setConnectTimeout(1000 * 10);
                int responseCode = urlConnection.getResponseCode();
                // Any status other than HTTP_OK counts as failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // The cache check and this put are separate steps, so two calls for the same
                    // URL made before the first finishes both download it, and the later put
                    // replaces the earlier drawable.
                    bitmapCache.put(url, new BitmapDrawable(bitmap));
                    Logger.debug(tag, "loadBGImage success: ", url);
                    if (back != null) {
                        // Callbacks run on the background thread, so UI work must be posted to the
                        // main thread, as BackgroundImageCallback does.
                        back.onSuccess();
                    }
                } else {
                    urlConnection.disconnect();
                    Logger.debug(tag, "loadBGImage error: ", "服务发生错误 url: " + url);
                    if (back != null) {
                        back.onFailure();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug(tag, "loadBGImage error: ", "网络连接错误 url: " + url);
                if (back != null) {
                    back.onFailure();
                }
            }
        });
    }

    /**
     * 加载 offerSource 中的所有图片资源
     * <p>
     * 图片将被添加进缓存中
     */
    public static void preloadOfferImages(OfferSource offerSource) {
        // Each load is skipped when its URL is empty or already cached, so preloading again does
        // no work for images already loaded.
        if (offerSource == null) {
            return;
        }
        loadImage(offerSource.getBg(), null);
        loadImage(offerSource.getCongratulations(), null);
        loadImage(offerSource.getTextAmazon(), null);
        loadImage(offerSource.getTheAmazon(), null);
        loadImage(offerSource.getEmailBg(), null);
        loadImage(offerSource.getButton(), null);
        loadImage(offerSource.getNote(), null);
    }

    interface LoadImageCallBack {
        void onSuccess();

        void onFailure();
    }
}
