// Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served): the app asks it
// for the URL to play; with no local cache this is the video's own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
