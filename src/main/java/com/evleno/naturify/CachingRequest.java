package com.evleno.naturify;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Ignores the server's cache lifetimes and applies fixed ones based on the size of the body.
 */
public class CachingRequest extends Request {
    private final Response.Listener<NetworkResponse> listener;
    private final Response.ErrorListener errorListener;

    CachingRequest(final int method, final String url, final Response.Listener<NetworkResponse> listener, final Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError parseNetworkError) {
        return super.parseNetworkError(parseNetworkError);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        // Get the standard caching headers from the server
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);

        // With no usable caching headers, a blank entry is built so that the response is still
        // cached.
        if (cacheEntry == null) {
            cacheEntry = new Cache.Entry();
        }

        // Define your custom cache TTLs
        long softTtl;
        long finalTtl;

        // A body under 50 bytes is cached for 1000 ms. Others get a soft TTL of 180,000 ms and a
        // hard TTL of 86,400,000 ms, which still fits in an int.
        if (networkResponse.data.length < 50) {
            // If small, only cache for one second.
            softTtl = 1000 * 1;
            finalTtl = softTtl;
        } else {

            // Otherwise refresh after 3 minutes and expire after 24 hours.
            softTtl = 1000 * 60 * 3;
            finalTtl = 1000 * 60 * 60 * 24;
        }

        // Set the cache lifetimes
        final long now = System.currentTimeMillis();

        // Cache the data
        cacheEntry.data = networkResponse.data;

        // Set the expiration times
        cacheEntry.softTtl = now + softTtl;
        cacheEntry.ttl = now + finalTtl;

        // Re-apply the standard caching date headers
        final String headerValue = networkResponse.headers.get("Date");
        if (headerValue != null) {
            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        final String headerValue2 = networkResponse.headers.get("Last-Modified");
        if (headerValue2 != null) {
            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue2);
        }
        // Keeps all response headers with the cached copy.
        cacheEntry.responseHeaders = networkResponse.headers;

        // Return a Response with our custom cache entry
        return Response.success(networkResponse, cacheEntry);
    }

    /**
     * The listener receives the raw network response, not parsed data. deliverResponse casts to NetworkResponse, so parseNetworkResponse must
     * wrap that same object.
     */
    protected void notifyListener(final NetworkResponse response) {
        this.listener.onResponse(response);
    }

    /**
     * Errors go straight to the error listener, with no retry here.
     */
    @Override
    public void deliverError(final VolleyError error) {
        this.errorListener.onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(final Object response) {
        this.notifyListener((NetworkResponse)response);
    }
}
