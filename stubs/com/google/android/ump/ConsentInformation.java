// Stand-in for the User Messaging Platform's ConsentInformation: every update succeeds and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    ConsentInformation() {
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Calls the success listener at once; the failure listener is never called. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (onSuccess != null) {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    public boolean canRequestAds() {
        return true;
    }
}
