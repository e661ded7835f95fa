// Stand-in for the GDT ad SDK: VideoPreloadListener.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorNo, String msg);
}
