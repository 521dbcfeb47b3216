package com.evleno.naturify;

import o1.k_2;
import o1.m_2;
import o1.o_2;
import o1.t_2;

import p1.e_2;

/**
 * Ignores the server's cache lifetimes and applies fixed ones based on the size of the body.
 */
public class CachingRequest extends m_2                                    {
    private final o_2.b_2 listener;
    private final o_2.a_2 errorListener;

    CachingRequest(final int method, final String url, final o_2.b_2 listener, final o_2.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected t_2 J(t_2 parseNetworkError) {
        return super.J(parseNetworkError);
    }

    @Override
    protected o_2 K(k_2 networkResponse) {
        // 1. Get the standard caching headers from the server
        o1.b_2.a_2 cacheEntry = e_2.e(networkResponse);

        // With no usable caching headers, a blank entry is built so that the response is still
        // cached.
        if (cacheEntry == null) {
            cacheEntry = new o1.b_2.a_2();
        }

        // Define your custom cache TTLs
        long softTtl;
        long finalTtl;

        // A body under 50 bytes is cached for 1000 ms. Others get a soft TTL of 180,000 ms and a
        // hard TTL of 86,400,000 ms, which still fits in an int.
        if (networkResponse.b.length < 50) {
            // If small, only cache for one second.
            softTtl = 1000 * 1;
            finalTtl = softTtl;
        } else {

            // Otherwise refresh after 3 minutes and expire after 24 hours.
            softTtl = 1000 * 60 * 3;
            finalTtl = 1000 * 60 * 60 * 24;
        }

        // 2. Set the cache lifetimes
        final long now = System.currentTimeMillis();

        // Cache the data
        cacheEntry.a = networkResponse.b;

        // Set the expiration times
        cacheEntry.f = now + softTtl;
        cacheEntry.e = now + finalTtl;

        // 3. Re-apply the standard caching date headers
        final String headerValue = (String) networkResponse.c.get("Date");
        if (headerValue != null) {
            cacheEntry.c = e_2.h(headerValue);
        }
        final String headerValue2 = (String) networkResponse.c.get("Last-Modified");
        if (headerValue2 != null) {
            cacheEntry.d = e_2.h(headerValue2);
        }
        // Keeps all response headers with the cached copy.
        cacheEntry.g = networkResponse.c;

        // Return a Response with our custom cache entry
        return o_2.c(networkResponse, cacheEntry);
    }

    /**
     * The listener receives the raw network response, not parsed data. j casts to k_2, so K must
     * wrap that same object.
     */
    protected void notifyListener(final k_2 response) {
        this.listener.a(response);
    }

    /**
     * Errors go straight to the error listener, with no retry here.
     */
    @Override
    public void i(final t_2 error) {
        this.errorListener.a(error);
    }

    @Override
    protected void j(final Object response) {
        this.notifyListener((k_2)response);
    }
}
