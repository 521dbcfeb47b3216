// Stand-in for Google Mobile Ads' InitializationStatus: an empty status object; no ad networks are set up.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    public InitializationStatus() {
    }
}
