/* Stand-in for AndEngine's Debug (GLES2 API): logs. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(Throwable pThrowable) {
        Log.e("AndEngine", pThrowable.getMessage(), pThrowable);
    }
}
