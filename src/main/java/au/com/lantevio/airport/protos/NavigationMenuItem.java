package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * An item in the app navigation menu
 */
public final class NavigationMenuItem extends Message {

    /**
     * Unset fields stay null in the message, and these defaults apply only where a reader
     * substitutes them. Read that way, an unset isHidden means shown and an unset priority counts
     * as 0.
     */
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer DEFAULT_SECTIONID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_ENGLISHTITLE = "";
    public static final Boolean DEFAULT_ISHIDDEN = false;
    public static final String DEFAULT_NODEID = "";
    public static final Boolean DEFAULT_ISWEBVIEW = false;
    public static final String DEFAULT_WEBVIEWURL = "";
    public static final Boolean DEFAULT_WEBVIEWLAUNCHBROWSER = false;
    public static final List<String> DEFAULT_WEBVIEWALLOWEDURLPARTS = Collections.emptyList();

    /**
     * The order of display in the side menu
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer priority;

    /**
     * Identifier of the main menu section this item belongs to
     */
    @ProtoField(tag = 2, type = INT32)
    public final Integer sectionId;

    /**
     * The title to show for the menu item
     */
    @ProtoField(tag = 3, type = STRING)
    public final String title;

    /**
     * The title to show for the menu item, if the current language is English
     */
    @ProtoField(tag = 4, type = STRING)
    public final String englishTitle;

    /**
     * If true, this item is hidden from the menu
     */
    @ProtoField(tag = 5, type = BOOL)
    public final Boolean isHidden;

    /**
     * The node id for this item
     */
    @ProtoField(tag = 6, type = STRING)
    public final String nodeId;

    /**
     * If true, then this node should be displayed as a web view in-app
     */
    @ProtoField(tag = 7, type = BOOL)
    public final Boolean isWebView;

    /**
     * Url for web view nodes
     */
    @ProtoField(tag = 8, type = STRING)
    public final String webViewUrl;

    /**
     * If true, when an url with the web view is clicked on, in app, that url should be launched in an
     * external app if available (ex. google maps) otherwise loaded in an external browser.
     */
    @ProtoField(tag = 9, type = BOOL)
    public final Boolean webViewLaunchBrowser;

    /**
     * A list of fragments of urls that should be allowed in web views.
     */
    @ProtoField(tag = 10, type = STRING, label = REPEATED)
    public final List<String> webViewAllowedUrlParts;

    /**
     * Only webViewAllowedUrlParts goes through immutableCopyOf. The nine other fields are assigned
     * as given.
     */
    private NavigationMenuItem(Builder builder) {
        super(builder);
        this.priority = builder.priority;
        this.sectionId = builder.sectionId;
        this.title = builder.title;
        this.englishTitle = builder.englishTitle;
        this.isHidden = builder.isHidden;
        this.nodeId = builder.nodeId;
        this.isWebView = builder.isWebView;
        // Nothing here ties webViewUrl to isWebView, so either can be set without the other.
        this.webViewUrl = builder.webViewUrl;
        this.webViewLaunchBrowser = builder.webViewLaunchBrowser;
        this.webViewAllowedUrlParts = immutableCopyOf(builder.webViewAllowedUrlParts);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NavigationMenuItem)) return false;
        NavigationMenuItem other = (NavigationMenuItem) o;
        // Boolean fields compare as objects. An unset isHidden (null) and an explicit false are
        // unequal here, even though both mean not hidden under DEFAULT_ISHIDDEN.
        return equals(priority, other.priority)
                && equals(sectionId, other.sectionId)
                && equals(title, other.title)
                && equals(englishTitle, other.englishTitle)
                && equals(isHidden, other.isHidden)
                && equals(nodeId, other.nodeId)
                && equals(isWebView, other.isWebView)
                && equals(webViewUrl, other.webViewUrl)
                && equals(webViewLaunchBrowser, other.webViewLaunchBrowser)
                && equals(webViewAllowedUrlParts, other.webViewAllowedUrlParts);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Int overflow is expected and harmless. With ten fields the running value is
            // multiplied by 37 nine times, about 1.3e14 before wrapping, well past the int range.
            result = priority != null ? priority.hashCode() : 0;
            result = result * 37 + (sectionId != null ? sectionId.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (englishTitle != null ? englishTitle.hashCode() : 0);
            result = result * 37 + (isHidden != null ? isHidden.hashCode() : 0);
            result = result * 37 + (nodeId != null ? nodeId.hashCode() : 0);
            result = result * 37 + (isWebView != null ? isWebView.hashCode() : 0);
            result = result * 37 + (webViewUrl != null ? webViewUrl.hashCode() : 0);
            result = result * 37 + (webViewLaunchBrowser != null ? webViewLaunchBrowser.hashCode() : 0);
            result = result * 37 + (webViewAllowedUrlParts != null ? webViewAllowedUrlParts.hashCode() : 0);
            // Cached like the other messages. A computed 0 is simply recomputed on the next call.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NavigationMenuItem> {

        public Integer priority;
        public Integer sectionId;
        public String title;
        public String englishTitle;
        public Boolean isHidden;
        public String nodeId;
        public Boolean isWebView;
        public String webViewUrl;
        public Boolean webViewLaunchBrowser;
        public List<String> webViewAllowedUrlParts;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. The list goes through copyOf, while strings and
         * flags are assigned as they are.
         */
        public Builder(NavigationMenuItem message) {
            super(message);
            if (message == null) return;
            this.priority = message.priority;
            this.sectionId = message.sectionId;
            this.title = message.title;
            this.englishTitle = message.englishTitle;
            this.isHidden = message.isHidden;
            this.nodeId = message.nodeId;
            this.isWebView = message.isWebView;
            this.webViewUrl = message.webViewUrl;
            this.webViewLaunchBrowser = message.webViewLaunchBrowser;
            this.webViewAllowedUrlParts = copyOf(message.webViewAllowedUrlParts);
        }

        /**
         * The order of display in the side menu
         */
        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Identifier of the main menu section this item belongs to
         */
        public Builder sectionId(Integer sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        /**
         * The title to show for the menu item
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The title to show for the menu item, if the current language is English
         */
        public Builder englishTitle(String englishTitle) {
            this.englishTitle = englishTitle;
            return this;
        }

        /**
         * If true, this item is hidden from the menu
         */
        public Builder isHidden(Boolean isHidden) {
            this.isHidden = isHidden;
            return this;
        }

        /**
         * The node id for this item
         */
        public Builder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        /**
         * If true, then this node should be displayed as a web view in-app
         */
        public Builder isWebView(Boolean isWebView) {
            this.isWebView = isWebView;
            return this;
        }

        /**
         * Url for web view nodes
         */
        public Builder webViewUrl(String webViewUrl) {
            this.webViewUrl = webViewUrl;
            return this;
        }

        /**
         * If true, when an url with the web view is clicked on, in app, that url should be launched in an
         * external app if available (ex. google maps) otherwise loaded in an external browser.
         */
        public Builder webViewLaunchBrowser(Boolean webViewLaunchBrowser) {
            this.webViewLaunchBrowser = webViewLaunchBrowser;
            return this;
        }

        /**
         * A list of fragments of urls that should be allowed in web views.
         */
        public Builder webViewAllowedUrlParts(List<String> webViewAllowedUrlParts) {
            // The list is stored as given until build().
            this.webViewAllowedUrlParts = webViewAllowedUrlParts;
            return this;
        }

        @Override
        public NavigationMenuItem build() {
            // No field is REQUIRED, so any field may be null in the built item, nodeId and title
            // included.
            return new NavigationMenuItem(this);
        }
    }
}
