/*
 * Adapts a VK ad shown through VkBannerAdView to the mediation layer. It builds the same custom
 * view as VkNativeBannerAdapter, but with load mode 1 and a listener whose callbacks carry no view
 * arguments and include no video events. load reads optional layout ids and an ad-choices position
 * from the server extras, creates the ad for the numeric slot id, installs the listener and starts
 * loading. The load callback builds the view under the adapter's lock, which destroy also holds,
 * so no view is built once destroy has dropped the ad.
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
import adview.VkBannerAdView;
import nativecontent.NativeAdContent;
import params.MediationServerParams;
import app.player.ErrorLog;
import sdkcore.AdErrorCode;
import sdkcore.NativeAdData;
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

public final class VkNativeBannerLegacyAdapter extends BannerAdapter
{
  /**
   * Ad-choices placement for the ad; 0 unless the extras give ad_choices_position.
   */
  public int adChoicesPosition = 0;
  /**
   * Null before load and after destroy; the load callback checks it under the lock.
   */
  public VkBannerAdView adView;
  // default layout resources for the ad content and its root container
  public int layoutId = 2131427376;
  public int rootLayoutId = 2131427377;
  public MediationServerParams serverParams;
  /**
   * Ad unit id as received; parsed to an int for the ad and reused in AdInfo tags and
   * descriptions.
   */
  public String slotId;
  
  @Override
  public synchronized void destroy(Activity paramActivity) {
      try {
          // Synchronized with the load callback, so it waits for a view build already under way.
          // It detaches the listener and drops the reference without tearing the ad down.
          if (adView != null)
          {
              adView.listener = null;
              adView = null;
          }
          return;
      } catch (Throwable t) {
          AdLogger.getInstance().getClass();
          AdLogger.logThrowable(t);
      }
  }

  @Override
  public String getDescription() {
    StringBuilder str = new StringBuilder();
    str.append("VKNativeBanner");
    str.append('@');
    // Shares the VKNativeBanner@ prefix with VkNativeBannerAdapter, so their descriptions differ
    // only by slot id.
    return ErrorLog.appendAndBuild(slotId, str);
  }

  @Override
  public void load(final Activity activity, ItemEntry itemEntry, final MediationAdapter.MediationListener listener) {
    SwitchAdapter.logMessage("VKNativeBanner:load");
    // Valid activity, server params and listener lead to a request; a listener alone gets a params
    // error; no listener throws. itemEntry is dereferenced before any check.
    if (activity != null && itemEntry.serverParams != null && listener != null) {
      if (!VkAdapterClassNames.initialized) {
          VkAdapterClassNames.initialized = true;
      }
      try {
        serverParams = itemEntry.serverParams;
        // Missing keys fall back to the initial field values; with no extras the fields keep what
        // they held from construction or an earlier load.
        if (serverParams.extras != null) {
            layoutId = ((Bundle)serverParams.extras).getInt("layout_id", 2131427376);
            adChoicesPosition = ((Bundle)serverParams.extras).getInt("ad_choices_position", 0);
            rootLayoutId = ((Bundle)serverParams.extras).getInt("root_layout_id", 2131427377);
        } 
        slotId = (String)serverParams.adUnitId;
        // A non-numeric slot id throws NumberFormatException, handled by the load-exception
        // branch.
        adView = new VkBannerAdView(Integer.parseInt(slotId), activity.getApplicationContext());
        // Load mode 1 is set on both the request config and its settings.
        adView.requestConfig.loadMode = 1;
        adView.requestConfig.settings.loadMode = 1;
        adView.adChoicesPlacement = adChoicesPosition;
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        final MediatorCallback callback = (MediatorCallback) listener;
        adView.listener = new VkBannerAdView.AdListener() {
              @Override
              public final void onLoad(NativeAdContent loadedContent) {
                View rootView = null;
                // If destroy ran first, adView is null, rootView stays null and the mediator gets
                // getAdView failed.
                synchronized (VkNativeBannerLegacyAdapter.this) {
                  if (adView != null) {
                    try {
                      NativeAdData nativeAdData = adView.adData;
                      NativeAdContent adContent = (nativeAdData == null) ? null : nativeAdData.getContent();
                      // An empty joined title and description, as judged by AdUtils.isEmpty, skips
                      // the build and ends in the failure branch.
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
                        // Title, description, call-to-action and media view are the views
                        // registered as clickable with the content view.
                        ArrayList<View> clickables = new ArrayList<View>();
                        clickables.add(titleView);
                        clickables.add(descTxtView);
                        clickables.add(ctaBtnView);
                        clickables.add(vkMediaView);
                        adView.registerView(contentView, clickables);
                        // The root layout wraps the content view and is what the mediator
                        // receives.
                        rootView = LayoutInflater.from(fragmentActivity).inflate(rootLayoutId, null);
                        ((LinearLayout)rootView.findViewById(2131230815)).addView(contentView);
                      } 
                    } catch (Throwable t) {
                      // Build throwables are logged and leave rootView null, which also reports
                      // getAdView failed.
                      AdLogger.getInstance().getClass();
                      AdLogger.logThrowable(t);
                    } 
                  } 
                } 
                // Mediator calls happen after the lock is released.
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
              public final void onClick() {
                AdLogger.getInstance().getClass();
                AdLogger.log("VKNativeBanner:onClick");
                if (callback != null) {
                  AdInfo adInfo = new AdInfo("VK", "NB", slotId);
                  callback.onAdClicked(fragmentActivity, adInfo);
                } 
              }
              
              @Override
              public final void onNoAd(AdFailure failure) {
                if (callback != null) {
                  // The failure is cast to AdErrorCode for its code and message; the text is
                  // rebuilt below for the log.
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
              public final void onShow() {
                AdLogger.getInstance().getClass();
                AdLogger.log("VKNativeBanner:onShow");
                if (callback != null)
                  callback.onAdShown(fragmentActivity); 
              }
            };
        adView.load();
      } catch (Throwable t) {
        // Any throwable from params, creating or configuring the ad, or starting the load becomes
        // a generic load error, with the throwable logged.
        AdError loadAdError = new AdError("VKNativeBanner:load exception, please check log", 2);
        ((MediatorCallback) listener).onAdLoadFailed(activity, loadAdError);
        AdLogger.getInstance().getClass();
        AdLogger.logThrowable(t);
      } 
      return;
    }
    // Missing activity or server params with a listener present give a params error; the activity
    // passed may be null.
    if (listener != null) {
      AdError adError = new AdError("VKNativeBanner:Please check params is right.", 2);
      ((MediatorCallback) listener).onAdLoadFailed(activity, adError);
      return;
    }
    // No listener leaves nothing to report to, so the call throws.
    throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
  }
  
  @Override
  public void onPause() {}
  
  @Override
  public void onResume() {}
}
