/* Stand-in for the RevMob ads SDK: no ad network here, so each call only logs what it was asked. */
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
    private static final String TAG = "RevMob";

    public static RevMob start(Activity activity, String appId) {
        Log.i(TAG, "start " + appId);
        return new RevMob();
    }

    public void showBanner(Activity activity, String placementId) { Log.i(TAG, "showBanner " + placementId); }

    public void hideBanner(Activity activity) { Log.i(TAG, "hideBanner"); }

    public void showFullscreen(Activity activity, String placementId) { Log.i(TAG, "showFullscreen " + placementId); }

    public void openAdLink(Activity activity, String placementId) { Log.i(TAG, "openAdLink " + placementId); }
}
