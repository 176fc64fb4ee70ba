// Stand-in for the Facebook SDK's activity-result router: no Facebook screen is ever started.
package com.facebook;

import android.content.Intent;

public final class CallbackManager {

    public static final class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Returns whether the result belonged to a Facebook request; none is ever started here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
