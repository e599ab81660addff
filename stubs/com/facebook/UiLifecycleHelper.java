/* Stand-in for the Facebook SDK's UiLifecycleHelper: keeps the dialog call that is waiting for its result. */
package com.facebook;

import android.app.Activity;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private FacebookDialog.PendingCall pendingFacebookDialogCall;

    /**
     * The activity is ignored here; the SDK's helper keeps it.
     */
    public UiLifecycleHelper(Activity activity) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) { pendingFacebookDialogCall = pendingCall; }

    public FacebookDialog.PendingCall getPendingDialogCall() { return pendingFacebookDialogCall; }
}
