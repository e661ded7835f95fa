/*
 * Shares a web link through the Umeng social SDK to WeChat chat, WeChat Moments, QQ or Qzone. Each
 * public share method first asks UMShareAPI whether the needed app is installed. WeChat is checked
 * for both WeChat targets and QQ for both QQ targets. If the app is missing, the method shows a
 * toast and returns. Otherwise it builds a UMWeb card with buildWebMedia and sends it through a
 * ShareAction that carries the shared shareListener. The share methods are static, so they work
 * without the instance that getInstance lazily creates.
 */
package com.mg.xyvideo.module.share;

import android.app.Activity;

import com.erongdu.wireless.tools.utils.ToastUtil;
import com.mg.xyvideo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class UmengShare {

    private static UmengShare instance;

    private static final String weatherLogoUrl = "http://dev.weather.example/icon/weather_logo.png";

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * an instance.
     */
    public static synchronized UmengShare getInstance() {
        if (instance == null) {
            instance = new UmengShare();
        }
        return instance;
    }

    /**
     * The thumbnail always comes from the bundled R.mipmap.ic_logo resource, so every card shows
     * the app logo whatever other arguments are passed.
     */
    private static UMWeb buildWebMedia(Activity mActivity, String shareTitle, String shareDescription, String sharePhotoUrl, String shareUrl) {
        UMImage image = new UMImage(mActivity, R.mipmap.ic_logo);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareDescription);
        return web;
    }

    public static void shareToWeixin(final Activity mActivity, String shareTitle, String shareDescription, String sharePhotoUrl, String shareUrl) {
        // The install check runs before any media is built, so a phone without WeChat gets only
        // the toast and the SDK is never called.
        if (!isWeixinInstalled(mActivity)) {
            ToastUtil.show("该手机未安装微信");
            return;
        }
        UMWeb web = buildWebMedia(mActivity, shareTitle, shareDescription, sharePhotoUrl, shareUrl);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
    }

    public static void shareToWeixinCircle(final Activity mActivity, String shareTitle, String shareDescription, String sharePhotoUrl, String shareUrl) {
        if (!isWeixinInstalled(mActivity)) {
            ToastUtil.show("该手机未安装微信");
            return;
        }
        UMWeb web = buildWebMedia(mActivity, shareTitle, shareDescription, sharePhotoUrl, shareUrl);
        // Moments posts go through the WeChat app, so the same WEIXIN install check above guards
        // this WEIXIN_CIRCLE share.
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
    }

    public static void shareToQQ(final Activity mActivity, String shareTitle, String shareDescription, String sharePhotoUrl, String shareUrl) {
        if (!isQQInstalled(mActivity)) {
            ToastUtil.show("该手机未安装QQ");
            return;
        }
        UMWeb web = buildWebMedia(mActivity, shareTitle, shareDescription, sharePhotoUrl, shareUrl);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
    }

    public static void shareToQzone(final Activity mActivity, String shareTitle, String shareDescription, String sharePhotoUrl, String shareUrl) {
        // Qzone sharing is gated on the QQ install check, just as the QQ share is.
        if (!isQQInstalled(mActivity)) {
            ToastUtil.show("该手机未安装QQ");
            return;
        }
        UMWeb web = buildWebMedia(mActivity, shareTitle, shareDescription, sharePhotoUrl, shareUrl);
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
    }


    /**
     * One static callback object is handed to the ShareAction of all four share methods.
     */
    static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    private static boolean isWeixinInstalled(Activity mActivity) {
        // UMShareAPI.get(mActivity) obtains the SDK entry point, and isInstall asks whether the
        // app for the given platform is on the device.
        return UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
    }

    private static boolean isQQInstalled(Activity mActivity) {
        return UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ);
    }

}
