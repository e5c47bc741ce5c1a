/*
 * Loads and shows one native ad unit. load() discards any earlier request and ad, then asks
 * MoPubNative for an ad with two renderers and six desired assets. The result arrives in
 * onNativeLoad or onNativeFail, which report to UnitLoaderCache under the NATIVE type. show()
 * opens UnitNativeActivity, which builds the view through nativeView(), and showed() frees the ad,
 * so the unit must load again before it can show.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class UnitMoPubNative extends UnitObject implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener
{
    /**
     * Live request object; this unit is its network listener, so results arrive in onNativeLoad
     * and onNativeFail.
     */
    private MoPubNative mMoPubNative = null;
    /**
     * Ad from the last successful load; show() acts only while it is set.
     */
    private NativeAd mNativeAd = null;

    public UnitMoPubNative(@NonNull Activity activity, @NonNull String adUnitId)
    {
        super(activity, adUnitId);
    }

    /**
     * Destroys the request object and the loaded ad. After this, show() does nothing.
     */
    private void _cleanUP()
    {
        if (mMoPubNative != null)
        {
            mMoPubNative.destroy();
            mMoPubNative = null;
        }

        if (mNativeAd != null)
        {
            mNativeAd.destroy();
        }
        setNativeAd(null);
    }

    public MoPubNative getMoPubNative()
    {
        return mMoPubNative;
    }

    public NativeAd getNativeAd()
    {
        return mNativeAd;
    }

    @Override
    public void load()
    {
        super.load();

        // Without this, a second load would leave the earlier request and ad alive; after it,
        // show() does nothing until the new ad arrives.
        _cleanUP();

        ViewBinder viewBinder1 = new ViewBinder.Builder(R.layout.native_ad_mw_medium_template)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build();
        // Two renderers: the static one uses an image main view, while FacebookAdRenderer uses a
        // media view and an ad-choices container. Both share the title, text and call-to-action
        // ids.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder1);

        FacebookAdRenderer facebookAdRenderer= new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_fb_medium_template)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_ad_icon_view)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .build());

        mMoPubNative = new MoPubNative(getActivity(), getAdUnitId(), this);

        mMoPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        mMoPubNative.registerAdRenderer(facebookAdRenderer);

        // Requests the same six parts that the static layout binds: title, text, icon, main image,
        // call-to-action text and sponsored label.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.SPONSORED
        );

        RequestParameters rp = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        mMoPubNative.makeRequest(rp);

        String _trackName = "N_" + getAdUnitId() + "_req";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);
    }

    @Override
    public void loaded()
    {
        super.loaded();
    }

    /**
     * Builds the view for the stored ad through AdapterHelper with no recycled view or parent.
     * UnitNativeActivity calls it in onCreate and adds the result to its layout.
     */
    public View nativeView()
    {
        AdapterHelper adapterHelper = new AdapterHelper(getActivity(), 0, 2);
        ViewBinder viewBinder = new ViewBinder.Builder(0).build();
        return adapterHelper.getAdView(null, null, getNativeAd(), viewBinder);
    }

    @Override
    public void onClick(View view)
    {
        Utils.e(getAdUnitId() + "|UnitMoPubNative|onClick");
    }

    /**
     * Marks the unit ST_SHOW when the impression arrives, which relies on the event listener set
     * in onNativeLoad.
     */
    @Override
    public void onImpression(View view)
    {
        Utils.e(getAdUnitId() + "|UnitMoPubNative|onImpression");

        addState(UnitObject.ST_SHOW);

        String _trackName = "N_" + getAdUnitId() + "_shed";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);
    }

    /**
     * Reports failure before cleaning up. The loader may start the next unit's load inside that
     * call, but that is a different object, so this cleanup leaves it alone.
     */
    @Override
    public void onNativeFail(NativeErrorCode errorCode)
    {
        Utils.e(getAdUnitId() + "|UnitMoPubNative|onNativeFail|" + errorCode);

        String _trackName = "N_" + getAdUnitId() + "_nof";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);

        UnitLoaderCache.shared().onLoadUnSuccess(getAdUnitId(), UnitObject.NATIVE);

        _cleanUP();
    }

    /**
     * Stores the ad and sets this unit as its event listener before reporting success, so a unit
     * marked cached by the loader already holds its ad. The id reported is the one the ad carries.
     */
    @Override
    public void onNativeLoad(NativeAd nativeAd)
    {
        Utils.e(getAdUnitId() + "|UnitMoPubNative|onNativeLoad");

        String _trackName = "N_" + nativeAd.getAdUnitId() + "_fill";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);

        setNativeAd(nativeAd);

        getNativeAd().setMoPubNativeEventListener(this);

        UnitLoaderCache.shared().onLoadSuccess(nativeAd.getAdUnitId(), UnitObject.NATIVE);
    }

    public void setMoPubNative(MoPubNative moPubNative)
    {
        mMoPubNative = moPubNative;
    }

    public void setNativeAd(NativeAd nativeAd)
    {
        mNativeAd = nativeAd;
    }

    /**
     * Starts UnitNativeActivity from AppActivity.app with the unit id in the UNIT extra; the
     * activity finds this object again by that id.
     */
    @Override
    public void show()
    {
        if(getNativeAd() != null)
        {
            String _trackName = "N_" + getAdUnitId() + "_sh";
            TrackManager.getInstance().trackFirebaseLog(_trackName, null);

            Intent intent = new Intent();
            intent.putExtra("UNIT", getAdUnitId());
            intent.setClass(AppActivity.app, UnitNativeActivity.class);
            AppActivity.app.startActivity(intent);
        }
    }

    @Override
    public void showed()
    {
        _cleanUP();
    }

    @Override
    public String adUnitType()
    {
        return NATIVE;
    }
}
