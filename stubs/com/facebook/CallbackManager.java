// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The stand-in LoginManager hands
// its result straight to the registered callback, so no activity result is ever Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
