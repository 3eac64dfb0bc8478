/*
 * Adapts a VK NativeBanner ad to the mediation layer by building its own view from the ad's
 * content. load reads optional layout ids and an ad-choices position from the server extras,
 * creates the NativeBanner for the numeric slot id, attaches a listener and starts loading. On a
 * load event the listener holds the adapter's lock while it inflates the content layout, fills
 * title, description and call-to-action text, adds a media view and registers the clickable views.
 * It then wraps everything in a root layout that it hands to the mediator. destroy takes the same
 * lock to detach and drop the ad, so no view is built for an ad that destroy has already released.
 */
package app.mediation.vk;

import ads.AdInfo;
import app.ads.ItemEntry;
import app.callbacks.SwitchAdapter;
import errors.AdError;
import failure.AdFailure;
import logging.AdLogger;
import mediation.BannerAdapter;
import mediation.MediationAdapter;
import mediaview.AdMediaView;
import mediator.MediatorCallback;
import adview.NativeBanner;
import nativecontent.NativeAdContent;
import nativecontent.NativeBannerContent;
import params.MediationServerParams;
import app.player.ErrorLog;
import sdkcore.AdErrorCode;
import utils.AdUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class VkNativeBannerAdapter extends BannerAdapter
{
    /**
     * Passed to the ad as its ad-choices placement; 0 unless the server extras give
     * ad_choices_position.
     */
    public int adChoicesPosition = 0;
    /**
     * Created in load and nulled by destroy; the load callback checks it under the adapter's lock
     * to see whether the ad is still live.
     */
    public NativeBanner adView;
    // default layout resources for the ad content and its root container
    public int layoutId = 2131427376;
    public int rootLayoutId = 2131427377;
    public MediationServerParams serverParams;
    /**
     * Ad unit id as received; parsed to an int for the NativeBanner and reused in AdInfo tags and
     * getDescription.
     */
    public String slotId;

    @Override
    public synchronized void destroy(Activity paramActivity)
    {
        try
        {
            // Runs under the same lock as the load callback, so it waits for a view build already
            // under way. It only detaches the listener and drops the reference, calling no
            // tear-down on the ad object.
            if (adView != null)
            {
                adView.listener = null;
                adView = null;
            }
            return;
        }
        catch (Throwable t)
        {
            AdLogger localAdLogger = AdLogger.getInstance();
            localAdLogger.getClass();
            AdLogger.logThrowable(t);
        }
    }

    @Override
    public String getDescription() {
        StringBuilder str = new StringBuilder();
        str.append("VKNativeBanner");
        str.append('@');
        // slotId is null until load has run.
        return ErrorLog.appendAndBuild(slotId, str);
    }

    @Override
    public void load(final Activity activity, ItemEntry itemEntry, final MediationAdapter.MediationListener listener)
    {
        SwitchAdapter.logMessage("VKNativeBanner:load");
        // Valid activity, server params and listener lead to a request; a listener alone gets a
        // params error; no listener throws. itemEntry is dereferenced before any check.
        if (activity != null && itemEntry.serverParams != null && listener != null) {
            if (!VkAdapterClassNames.initialized) {
                VkAdapterClassNames.initialized = true;
            }
            try {
                serverParams = itemEntry.serverParams;
                // Each key falls back to the field's initial value when absent. With no extras
                // bundle at all the fields keep whatever they held, which after an earlier load on
                // the same instance are that load's values.
                if (serverParams.extras != null) {
                    layoutId = ((Bundle)serverParams.extras).getInt("layout_id", 2131427376);
                    adChoicesPosition = ((Bundle)serverParams.extras).getInt("ad_choices_position", 0);
                    rootLayoutId = ((Bundle)serverParams.extras).getInt("root_layout_id", 2131427377);
                }
                slotId = (String)serverParams.adUnitId;
                // A non-numeric slot id throws here and ends in the load-exception branch below.
                adView = new NativeBanner(Integer.parseInt(slotId), activity.getApplicationContext());
                // The request config and its settings both get load mode 0, while the legacy
                // adapter sets 1 on the same two fields.
                adView.requestConfig.loadMode = 0;
                adView.requestConfig.settings.loadMode = 0;
                adView.adChoicesPlacement = adChoicesPosition;
                final FragmentActivity fragmentActivity = (FragmentActivity) activity;
                final MediatorCallback callback = (MediatorCallback) listener;
                // The listener is installed before load() so every outcome below is wired when
                // loading starts.
                adView.listener = new NativeBanner.NativeBannerListener() {
                        @Override
                        public void onLoad(NativeBannerContent bannerContent, NativeBanner loadedBanner) {
                            // Stays null unless the full view is built; a null here after the lock
                            // becomes a getAdView failed error for the mediator.
                            View rootView = null;
                            // Locked on the adapter so destroy cannot clear adView while the view
                            // is being built; if destroy already ran, adView is null and nothing
                            // is built.
                            synchronized (VkNativeBannerAdapter.this) {
                                if (adView != null) {
                                    try {
                                        NativeAdContent adContent = (adView.adData == null) ? null : adView.adData.getContent();
                                        // When AdUtils.isEmpty judges the joined title and
                                        // description empty, no view is built and the mediator
                                        // gets the failure path.
                                        if (!AdUtils.isEmpty(adContent.title + adContent.description)) {
                                            View contentView = LayoutInflater.from(fragmentActivity).inflate(layoutId, null);
                                            TextView titleView = (TextView)contentView.findViewById(2131230817);
                                            TextView descTxtView = (TextView)contentView.findViewById(2131230808);
                                            Button ctaBtnView = (Button)contentView.findViewById(2131230796);
                                            ((ImageView)contentView.findViewById(2131230812)).setVisibility(View.GONE);
                                            LinearLayout mediaContainer = (LinearLayout)contentView.findViewById(2131230811);
                                            mediaContainer.setVisibility(View.VISIBLE);
                                            titleView.setText(adContent.title);
                                            descTxtView.setText(adContent.description);
                                            ctaBtnView.setText(adContent.ctaText);
                                            AdMediaView vkMediaView = new AdMediaView(fragmentActivity);
                                            // square media size taken from the dimension resource
                                            int mediaSize = fragmentActivity.getResources().getDimensionPixelSize(2131099732);
                                            mediaContainer.addView((View)vkMediaView, new LinearLayout.LayoutParams(mediaSize, mediaSize));
                                            // These four views are registered as clickable with
                                            // the content view; other parts of the layout are not
                                            // in the list.
                                            ArrayList<View> clickables = new ArrayList<View>();
                                            clickables.add(titleView);
                                            clickables.add(descTxtView);
                                            clickables.add(ctaBtnView);
                                            clickables.add(vkMediaView);
                                            adView.registerView(contentView, clickables);
                                            // The filled content view goes into a LinearLayout
                                            // inside the root layout, and the root is what the
                                            // mediator receives.
                                            rootView = LayoutInflater.from(fragmentActivity).inflate(rootLayoutId, null);
                                            ((LinearLayout)rootView.findViewById(2131230815)).addView(contentView);
                                        }
                                    } 
                                    catch (Throwable t) {
                                        AdLogger.getInstance().getClass();
                                        AdLogger.logThrowable(t);
                                    }
                                } 
                            }
                            // Mediator callbacks run after the lock is released.
                            if (callback != null)
                                if (rootView != null) {
                                    callback.onAdLoaded(fragmentActivity, rootView, new AdInfo("VK", "NB", slotId));
                                    AdLogger.getInstance().getClass();
                                    AdLogger.log("VKNativeBanner:onLoad");
                                } else {
                                    AdError loadAdError2 = new AdError("VKNativeBanner:getAdView failed", 2);
                                    callback.onAdLoadFailed(fragmentActivity, loadAdError2);
                                }
                        }

                        @Override
                        public void onNoAd(AdFailure failure, NativeBanner failedBanner) {
                            if (callback != null) {
                                // The failure is read as an AdErrorCode for its code and message;
                                // the same text is built again below for the log.
                                AdError loadAdError2 = new AdError("VKNativeBanner:onNoAd errorCode:" + ((AdErrorCode)failure).code + " " + ((AdErrorCode)failure).message, 2);
                                callback.onAdLoadFailed(fragmentActivity, loadAdError2);
                            }
                            StringBuilder messageBuilder = new StringBuilder();
                            messageBuilder.append("VKNativeBanner:onNoAd errorCode:");
                            messageBuilder.append(((AdErrorCode)failure).code);
                            messageBuilder.append(" ");
                            messageBuilder.append(((AdErrorCode)failure).message);
                            String str2 = messageBuilder.toString();
                            AdLogger.getInstance().getClass();
                            AdLogger.log(str2);
                        }

                        @Override
                        public void onShow(NativeBanner shownBanner) {
                            AdLogger.getInstance().getClass();
                            AdLogger.log("VKNativeBanner:onShow");
                            if (callback != null)
                                callback.onAdShown(fragmentActivity); 
                        }

                        // Video events are only logged; the mediator is not told about them.
                        @Override
                        public void onVideoComplete(NativeBanner banner) {
                            SwitchAdapter.logMessage("VKNativeBanner:onVideoComplete");
                        }

                        @Override
                        public void onVideoPause(NativeBanner banner) {
                            SwitchAdapter.logMessage("VKNativeBanner:onVideoPause");
                        }

                        @Override
                        public void onVideoPlay(NativeBanner banner) {
                            SwitchAdapter.logMessage("VKNativeBanner:onVideoPlay");
                        }

                        @Override
                        public void onClick(NativeBanner clickedBanner) {
                            AdLogger.getInstance().getClass();
                            AdLogger.log("VKNativeBanner:onClick");
                            if (callback != null) {
                                // Each click reports a fresh AdInfo with the same network, format
                                // and slot tags used on load.
                                AdInfo adInfo = new AdInfo("VK", "NB", slotId);
                                callback.onAdClicked(fragmentActivity, adInfo);
                            } 
                        }
                    };
                    adView.load();
            }
            catch (Throwable t)
            {
                // Throwables from reading params, creating or configuring the ad, or starting the
                // load become a generic load error, with the throwable logged.
                AdError adError = new AdError("VKNativeBanner:load exception, please check log", 2);
                ((MediatorCallback) listener).onAdLoadFailed(activity, adError);
                AdLogger.getInstance().getClass();
                AdLogger.logThrowable(t);
            }
            return;
        }
        if (listener != null) {
            // Reached when the activity or server params are missing but a listener exists; the
            // activity handed on may be null.
            AdError adError = new AdError("VKNativeBanner:Please check params is right.", 2);
            ((MediatorCallback) listener).onAdLoadFailed(activity, adError);
            return;
        }
        // No listener means nothing to report to, so the call fails fast.
        throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
    }

    /**
     * Pause and resume are no-ops for this adapter.
     */
    @Override
    public void onPause() {}

    @Override
    public void onResume() {}
}
