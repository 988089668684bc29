/*
 * Builds a NavigationMenuItem from one object of the menu array. Two keys are required, and every
 * other key falls back to a default when it is absent. The comma-separated list of allowed URL
 * parts is split into a list of strings.
 */
package au.com.lantevio.airport.client.gson;

import android.text.TextUtils;

import au.com.lantevio.airport.protos.NavigationMenuItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationMenuItemDeserializer implements JsonDeserializer<NavigationMenuItem> {

    private static final String FIELD_SECTION_ID = "section_id";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_ENGLISH_TITLE = "english_title";
    private static final String FIELD_PRIORITY = "priority";
    private static final String FIELD_IS_HIDDEN = "is_hidden";
    private static final String FIELD_NODE_ID = "node_id";
    private static final String FIELD_IS_WEBVIEW = "is_webview";
    private static final String FIELD_WEBVIEW_URL = "webview_url";
    private static final String FIELD_WEBVIEW_LAUNCH_BROWSER = "webview_launch_browser";
    private static final String FIELD_WEBVIEW_ALLOWED_URL_PARTS = "webview_allowed_url_parts";

    @Override
    public NavigationMenuItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        NavigationMenuItem.Builder builder = new NavigationMenuItem.Builder();
        JsonObject obj = json.getAsJsonObject();
        JsonElement jsonPriority = obj.get(FIELD_PRIORITY);
        JsonElement jsonEnglishTitle = obj.get(FIELD_ENGLISH_TITLE);
        JsonElement jsonIsHidden = obj.get(FIELD_IS_HIDDEN);
        JsonElement jsonNodeId = obj.get(FIELD_NODE_ID);
        JsonElement jsonIsWebView = obj.get(FIELD_IS_WEBVIEW);
        JsonElement jsonWebViewUrl = obj.get(FIELD_WEBVIEW_URL);
        JsonElement jsonWebViewLaunchBrowser = obj.get(FIELD_WEBVIEW_LAUNCH_BROWSER);
        JsonElement jsonWebViewAllowedUrlParts = obj.get(FIELD_WEBVIEW_ALLOWED_URL_PARTS);
        // An absent key gives null. A present but empty string gives this empty list. Otherwise
        // the string is split on commas without trimming, so "a.com, b.com" gives ["a.com", "
        // b.com"]. The list made by Arrays.asList is fixed-size.
        List<String> allowedUrlParts = new ArrayList<>();
        if (jsonWebViewAllowedUrlParts != null && !TextUtils.isEmpty(jsonWebViewAllowedUrlParts.getAsString())){
            allowedUrlParts = Arrays.asList(jsonWebViewAllowedUrlParts.getAsString().split(","));
        }
        // section_id and title are required. obj.get returns null when either is absent, and the
        // chained getAs call then throws NullPointerException. The optional keys default to null,
        // 0 or false as shown.
        builder.sectionId(obj.get(FIELD_SECTION_ID).getAsInt())
            .title(obj.get(FIELD_TITLE).getAsString())
            .englishTitle(jsonEnglishTitle != null ? jsonEnglishTitle.getAsString() : null)
            .priority(jsonPriority != null ? jsonPriority.getAsInt() : 0)
            .isHidden(jsonIsHidden != null ? jsonIsHidden.getAsBoolean() : false)
            .nodeId(jsonNodeId != null ? jsonNodeId.getAsString() : null)
            .isWebView(jsonIsWebView != null ? jsonIsWebView.getAsBoolean() : false)
            .webViewUrl(jsonWebViewUrl != null ? jsonWebViewUrl.getAsString() : null)
            .webViewLaunchBrowser(
                jsonWebViewLaunchBrowser != null ? jsonWebViewLaunchBrowser.getAsBoolean() : false
            )
            .webViewAllowedUrlParts(jsonWebViewAllowedUrlParts == null ? null : allowedUrlParts);

        return builder.build();
    }
}
