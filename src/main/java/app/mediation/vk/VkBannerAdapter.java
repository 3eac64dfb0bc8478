/*
 * Adapts the VK banner view to the mediation layer. load checks its inputs and builds a BannerView
 * for the numeric slot id from the server params. It then attaches a listener that turns the
 * view's load, click, no-ad and show events into MediatorCallback calls, and starts loading. The
 * view and slot id stay in fields so getDescription can name the slot and destroy can tear the
 * view down. Pause and resume do nothing.
 */
package app.mediation.vk;

import ads.AdInfo;
import app.ads.ItemEntry;
import bannerview.BannerView;
import app.callbacks.SwitchAdapter;
import errors.AdError;
import failure.AdFailure;
import logging.AdLogger;
import mediation.BannerAdapter;
import mediation.MediationAdapter;
import mediator.MediatorCallback;
import params.MediationServerParams;
import app.player.ErrorLog;
import sdkcore.AdErrorCode;
import utils.AdUtils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class VkBannerAdapter extends BannerAdapter
{
  /**
   * Set by load and cleared by destroy; null before the first load and after destroy.
   */
  public BannerView bannerView;
  public MediationServerParams serverParams;
  /**
   * Ad unit id from the server params, kept as a string for descriptions and AdInfo tags and
   * parsed to an int for the view.
   */
  public String slotId;
  
  @Override
  public void destroy(Activity paramActivity)
  {
    try
    {
      AdLogger localAdLogger;
      // The listener is detached before the view is destroyed, and the field is then nulled, so a
      // second destroy skips this block and only logs.
      if (bannerView != null)
      {
        bannerView.setListener(null);
        bannerView.destroy();
        bannerView = null;
      }
      localAdLogger = AdLogger.getInstance();
      paramActivity.getApplicationContext();
      localAdLogger.getClass();
      AdLogger.log("VKBanner:destroy");
      return;
    }
    catch (Throwable t)
    {
      // Throwables from tear-down are logged here rather than passed on to the caller.
      AdLogger localAdLogger2 = AdLogger.getInstance(); paramActivity.getApplicationContext(); localAdLogger2.getClass(); AdLogger.logThrowable(t);
    }
  }
  
  @Override
  public String getDescription()
  {
      StringBuilder str = new StringBuilder();
      str.append("VKBanner");
      str.append('@');
      // Before load has run slotId is null, and it is passed as is to ErrorLog.appendAndBuild
      // after the VKBanner@ prefix.
      return ErrorLog.appendAndBuild(slotId, str);
  }
  
  @Override
  public void load(final Activity activity, ItemEntry itemEntry, final MediationAdapter.MediationListener listener) {
      SwitchAdapter.logMessage("VKBanner:load");
      // There are three outcomes. With an activity, server params and listener present, the ad is
      // requested. With only the listener present, it gets a params error. With no listener, an
      // IllegalArgumentException is thrown. itemEntry itself is dereferenced here, so it must not
      // be null.
      if (activity != null && itemEntry.serverParams != null && listener != null) {
          // Marks the shared flag; nothing in this class reads it.
          if (!VkAdapterClassNames.initialized) {
              VkAdapterClassNames.initialized = true;
          }
          serverParams = itemEntry.serverParams;
          final Context context = activity.getApplicationContext();
          try
          {
              slotId = (String)serverParams.adUnitId;
              bannerView = new BannerView(activity.getApplicationContext());
              // Auto refresh comes from the boolean config key vk_b_refresh, with true passed as
              // the fallback value.
              bannerView.setRefreshAd(AdUtils.getBooleanConfig(context, "vk_b_refresh", true));
              // A non-numeric slot id throws NumberFormatException here, and the catch below turns
              // it into a load-exception error for the mediator.
              bannerView.setSlotId(Integer.parseInt(slotId));
              // The listener and activity are cast once so the anonymous listener can capture
              // them; an activity that is not a FragmentActivity throws ClassCastException into
              // the same catch.
              final MediatorCallback mediationListener = (MediatorCallback) listener;
              final FragmentActivity fragmentActivity = (FragmentActivity) activity;
              // The listener is attached before load() so it is in place when the view starts
              // loading. Click, no-ad and show report with the application context, while a load
              // reports with the activity and the loaded view itself.
              bannerView.setListener(new BannerView.BannerListener()
              {
                  @Override
                  public void onLoad(BannerView loadedView)
                  {
                      if (mediationListener != null)
                      {
                          AdInfo localAdInfo = new AdInfo("VK", "B", slotId);
                          mediationListener.onAdLoaded(fragmentActivity, loadedView, localAdInfo);
                      }
                      SwitchAdapter.logMessage("VKBanner:onLoad");
                  }
                  
                  @Override
                  public void onClick(BannerView clickedView)
                  {
                      if (mediationListener != null)
                      {
                          AdInfo localAdInfo = new AdInfo("VK", "B", slotId);
                          mediationListener.onAdClicked(context, localAdInfo);
                      }
                      SwitchAdapter.logMessage("VKBanner:onClick");
                  }
                  
                  @Override
                  public void onNoAd(AdFailure failure, BannerView failedView)
                  {
                      if (mediationListener != null)
                      {
                          // The failure is read as an AdErrorCode for its code and message; the
                          // same text is built again below for the log.
                          AdError loadAdError = new AdError(
                          "VKBanner:onNoAd errorCode:" + ((AdErrorCode)failure).code + " " + ((AdErrorCode)failure).message, 2);
                          mediationListener.onAdLoadFailed(context, loadAdError);
                      }
                      AdLogger localAdLogger = AdLogger.getInstance();
                      StringBuilder localStringBuilder = new StringBuilder();
                      localStringBuilder.append("VKBanner:onNoAd errorCode:");
                      localStringBuilder.append(((AdErrorCode)failure).code);
                      localStringBuilder.append(" ");
                      localStringBuilder.append(((AdErrorCode)failure).message);
                      String str = localStringBuilder.toString();
                      localAdLogger.getClass();
                      AdLogger.log(str);
                  }
                  
                  @Override
                  public void onShow(BannerView shownView)
                  {
                      if (mediationListener != null) {
                          mediationListener.onAdShown(context);
                      }
                      SwitchAdapter.logMessage("VKBanner:onShow");
                  }
              });
              bannerView.load();
          }
          catch (Throwable throwable)
          {
              // Any throwable from building, configuring or starting the view becomes a generic
              // load error for the mediator, and the throwable itself goes to the log.
              AdError loadAdError = new AdError("VKBanner:load exception, please check log", 2);
              ((MediatorCallback) listener).onAdLoadFailed(context, loadAdError);
              AdLogger.getInstance().getClass();
              AdLogger.logThrowable(throwable);
          }
          return;
      } 
      if (listener != null) {
          // Reached when the activity or server params are missing but a listener exists; the
          // activity handed on may be null.
          AdError loadAdError = new AdError("VKBanner:Please check params is right.", 2);
          ((MediatorCallback) listener).onAdLoadFailed(activity, loadAdError);
          return;
      }
      // Without a listener there is nothing to report to, so the call fails fast.
      throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
  }
  
  /**
   * Pause and resume are no-ops for this adapter.
   */
  @Override
  public void onPause() {}
  
  @Override
  public void onResume() {}
}
