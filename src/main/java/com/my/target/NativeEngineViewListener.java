/*
 * Handles view callbacks for a native ad slot. onAdShown notifies the renderer each time it runs
 * while a view exists, but reports the first show only once, guarded by the native slot's shown
 * flag. On that first show it collects the visible card numbers when the slot's mode lets it find
 * a card group, then calls the banner listener. onVisibilityChanged forwards visibility only in
 * mode 1 and detaches the slot once its view holder or view is gone.
 */
package com.my.target;

import android.view.View;

import java.lang.ref.Reference;

import cards.CardAdItem;
import logging.MessageLog;
import adview.NativeBanner;

public final class NativeEngineViewListener extends AdViewComponent.AdViewCallback {

    public final AdSlot engine;

    public NativeEngineViewListener(AdSlot engine) {
        this.engine = engine;
    }

    @Override
    public void onAdShown() {
        View view;
        CardView2 videoHolder = engine.viewHolder;
        if (videoHolder != null) {
            view = videoHolder.getView();
        } else {
            view = null;
        }
        // Nothing is notified while the slot has no view holder or the holder has no view.
        if (view != null) {
            NativeAdSlot adEngine = engine.controller.nativeSlot;
            BannerRenderer videoPlayer = adEngine.renderer;
            if (videoPlayer != null) {
                videoPlayer.notifyShown();
            }
            // The shown flag makes the card report, the log entry and listener.onShow happen at
            // most once per native slot.
            if (!adEngine.shown) {
                adEngine.shown = true;
                AdSlot ownerSlot = adEngine.adSlot;
                CardView2 playerContainer = ownerSlot.viewHolder;
                int[] indices = null;
                if (playerContainer != null) {
                    CardGroup cardView;
                    // In mode 2 the card group comes from the holder's reference, and in mode 3 it
                    // is looked up from the holder's card item. Other modes, or lookups that find
                    // nothing, report no card numbers.
                    int workMode = ownerSlot.mode;
                    if (workMode == 2) {
                        Reference<CardGroup> adViewReference = playerContainer.cardGroupRef;
                        cardView = adViewReference != null ? adViewReference.get() : null;
                    } else if (workMode == 3) {
                        CardAdItem cardAdItem = playerContainer.getCardItem();
                        cardView = cardAdItem != null ? ownerSlot.findCardGroup(cardAdItem) : null;
                    } else {
                        cardView = null;
                    }
                    if (cardView != null) indices = cardView.getVisibleCardNumbers();
                }
                // Card numbers are reported only when a card group supplied them.
                if (indices != null) adEngine.onCardsShown(indices, view.getContext());
                NativeBanner nativeAd = adEngine.nativeAd;
                NativeBanner.NativeBannerListener listener = nativeAd.listener;
                MessageLog.logValue(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), adEngine.banner.id, null);
                if (listener != null) listener.onShow(nativeAd);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        CardView2 activeCardView = engine.viewHolder;
        if (activeCardView != null && activeCardView.getView() != null) {
            if (engine.mode == 1) {
                engine.handleVisibility(isVisible);
            }
        } else {
            // A missing holder or view triggers detach, whatever the value of isVisible.
            engine.detach();
        }
    }
}
