/* Stand-in for the Facebook SDK's FacebookDialog: no Facebook here, so the link goes to the system's share (ACTION_SEND). */
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;

public class FacebookDialog {
    private final Activity activity;
    private final String applicationName, link;

    private FacebookDialog(ShareDialogBuilder builder) {
        activity = builder.activity;
        applicationName = builder.applicationName;
        link = builder.link;
    }

    public PendingCall present() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, applicationName).putExtra(Intent.EXTRA_TEXT, link);
        // The activity is started without a request code, so no result comes back; the SDK's
        // dialog starts the Facebook app for a result instead.
        activity.startActivity(intent);
        return new PendingCall(intent);
    }

    public static class PendingCall {
        private final Intent requestIntent;

        PendingCall(Intent requestIntent) {
            this.requestIntent = requestIntent;
        }

        public Intent getRequestIntent() { return requestIntent; }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String applicationName, link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() { return new FacebookDialog(this); }
    }
}
