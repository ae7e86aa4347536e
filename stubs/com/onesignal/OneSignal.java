// Stand-in for the OneSignal push SDK, which no registry serves: init only logs that push started.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    /**
     * Only Notification exists here; OneSignal also offers None and InAppAlert.
     */
    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption display;
        private boolean unsubscribe;

        public Builder inFocusDisplaying(OSInFocusDisplayOption display) {
            this.display = display;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        public void init() {
            Log.i("OneSignal", "push started, in focus " + display + ", unsubscribe when disabled " + unsubscribe);
        }
    }
}
