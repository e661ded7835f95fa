// Stand-in for the Umeng share SDK's UMImage: a share's thumbnail, here an app resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * The context and resource id are dropped in this stub, while the Umeng UMImage keeps the
     * image.
     */
    public UMImage(Context context, int resId) {
    }
}
