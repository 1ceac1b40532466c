/*
 * Stand-in for videocache (com.danikula.videocache.HttpProxyCacheServer): runs no local caching
 * proxy; getProxyUrl hands the original URL back, so players stream it directly.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
