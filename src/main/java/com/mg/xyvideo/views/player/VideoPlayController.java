/*
 * Maps player events onto host hooks. onBackClick, onReset, onPlaying and onAutoComplete each
 * forward to one detail-page method, and playGather reports the video. onStartVideo announces the
 * new video and then passes the ad flag on to showBannerAd. onUiChange and onUiPreparing pair a UI
 * switch with showing or hiding the time. The shared player can therefore drive either host
 * through the same calls. A host with no overrides sees nothing happen, a playing position of -1,
 * a saved play position of 0 and isInteractive false.
 */
package com.mg.xyvideo.views.player;

import android.app.Activity;

import com.mg.xyvideo.module.home.data.VideoBean;

/**
 * What VideoHomePlayer tells its host. The player calls the first group; each of them runs the
 * methods the detail page (ActivityHomeVideoDetail) and the home list (VideoListAdapter) implement
 * for it. Every method has a body, so a host overrides only the ones it needs.
 */
public interface VideoPlayController {

    // called by the player

    default void onBackClick() {
        onBack();
    }

    default void onReset() {
        reset();
    }

    default void onPlaying(VideoBean videoBean) {
        onStart(videoBean);
    }

    default void onAutoComplete() {
        onComplete();
    }

    default void onShowSharePanel() {
    }

    /** A collection video in the list: it opens in the detail page. */
    default void playGather(VideoBean videoBean) {
        reportVideoEvent(videoBean);
    }

    /** A video starts in the list; adShown: a full-screen ad plays before it. */
    default void onStartVideo(VideoBean videoBean, boolean adShown) {
        onVideoChanged(videoBean);
        // For a host that overrides both, the video is reported as changed before the banner
        // decision is made.
        showBannerAd(videoBean, adShown);
    }

    default void onUiChange() {
        changeUiToNormal();
        showTime();
    }

    default void onUiPreparing() {
        changeUiToPreparing();
        hideTime();
    }

    // implemented by the detail page

    default void onStart(VideoBean videoBean) {
    }

    default void onComplete() {
    }

    default void onBack() {
    }

    default void changeUiToNormal() {
    }

    default void changeUiToPreparing() {
    }

    default void reset() {
    }

    // implemented by the home list

    default void onVideoChanged(VideoBean videoBean) {
    }

    default void onAdStart() {
    }

    default void showTime() {
    }

    default void hideTime() {
    }

    default void showDarkAlpha() {
    }

    default void showBannerAd(VideoBean videoBean, boolean isFullScreenAdShow) {
    }

    default void reportVideoEvent(VideoBean videoBean) {
    }

    default void onRefreshAd(int index, String step, Activity activity) {
    }

    default void playAt(int i) {
    }

    default int getPlayingPosition() {
        return -1;
    }

    default void playNext() {
    }

    default long getPlayPosition() {
        return 0L;
    }

    default void savePlayPosition(long position) {
    }

    default boolean isInteractive() {
        return false;
    }
}
