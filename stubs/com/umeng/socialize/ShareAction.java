// Stand-in for the Umeng share SDK's ShareAction: hands the web page to the platform's app as a text share
// (title, description and link) and reports the result to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) callback.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl());
        try {
            activity.startActivity(intent);
            // onResult comes as soon as the platform's app opens, not once the user finishes the
            // share as in the Umeng SDK, and onCancel never comes.
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
