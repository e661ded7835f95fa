/*
 * Gives the ad helpers one listener type for every network, with each method a no-op by default.
 * Some defaults forward to another method, so overriding the last link of a chain also catches the
 * events that enter it earlier. Overriding an earlier link cuts the forward off unless the
 * override calls the default itself.
 */
package com.mg.xyvideo.common.ad.helper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of the ad layer. Every method has an empty default, so a caller overrides only the
 * ones it needs. Where the helpers and the callers name one event differently, the default of the
 * name the helpers call forwards to the name the callers override:
 * onAdError -> onAdPlatform (the record's platform, announced before the request);
 * onAdClicked -> onAdClosed -> onAdClick (a click: the helpers report a click as onAdClosed);
 * onAdShow -> onAdExposed; onError -> loadAdFail; onFullScreenAdLoad -> onFullScreenVideoAdLoad;
 * onAdSkip -> onDownloadFinished. The close of an ad is onAdReady.
 */
public interface AdAllListener {

    /** The record's adType is not among the caller's supported types. */
    default void unSupportAdType() {
    }

    /** The record's platform (its adType), announced before the request. */
    default void onAdError(String adType) {
        onAdPlatform(adType);
    }

    default void onAdPlatform(String adType) {
    }

    default void loadAdSuccess() {
    }

    /** Any failure: the caller tries its next record. */
    default void loadAdFail(String errorMsg, String adType) {
    }

    default void renderAdSuccess(String adType) {
    }

    default void renderAdFail(String errorMsg, String adType) {
    }

    default void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String adType) {
    }

    default void onAdExposed() {
    }

    default void onAdShow() {
        // onAdShow reaches onAdExposed, so exposure handling belongs in onAdExposed.
        onAdExposed();
    }

    default void onAdClicked() {
        // This is a two-step forward: onAdClosed, then onAdClick, as long as onAdClosed is not
        // overridden.
        onAdClosed();
    }

    default void onAdClosed() {
        onAdClick();
    }

    default void onAdClick() {
    }

    /** The ad was closed or dismissed. */
    default void onAdReady() {
    }

    default void onError(int code, String message) {
        // The error code is dropped and the ad type passed on is empty, so a loadAdFail reached
        // this way cannot tell the platform.
        loadAdFail(message, "");
    }

    /** A video ad is cached, or a splash timed out, came back empty, was skipped or ran its countdown out. */
    default void dofinish() {
    }

    default void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
    }

    default void onExpressAdLoad(List<TTNativeExpressAd> ads) {
    }

    default void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    }

    default void onFullScreenAdLoad(TTFullScreenVideoAd ad) {
        // Both load names end in onFullScreenVideoAdLoad, so overriding that one method covers
        // both.
        onFullScreenVideoAdLoad(ad);
    }

    /** The caller may add click views to the list before it is registered. */
    default void onViewsRegistered(ArrayList<View> clickViews) {
    }

    /** A draw ad wrapped as a list item. */
    default void onVideoAdShow(VideoBean videoBean, String adType) {
    }

    default void onDownloadFinished() {
    }

    default void onAdSkip() {
        // A skip reaches onDownloadFinished, so an override there hears skips too.
        onDownloadFinished();
    }

    default void dislike() {
    }
}
