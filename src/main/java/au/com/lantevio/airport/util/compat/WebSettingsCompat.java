/*
 * Wraps WebSettings file-URL access switches that exist only from Jelly Bean (API 16). On older
 * devices the calls do nothing, so the WebView keeps its default behaviour there.
 */
package au.com.lantevio.airport.util.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

public final class WebSettingsCompat {

    private WebSettingsCompat() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setAllowFileAccessFromFileUris(WebSettings setting, boolean allow) {
        // The runtime check keeps older devices from calling a missing method, and @TargetApi only
        // silences the lint warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowFileAccessFromFileURLs(allow);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setAllowUniversalAccessFromFileURLs(WebSettings setting, boolean allow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowUniversalAccessFromFileURLs(allow);
        }
    }

}
