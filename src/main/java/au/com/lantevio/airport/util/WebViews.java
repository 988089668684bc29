/*
 * Holds a WebChromeClient that forwards JavaScript console output from a WebView to Timber under a
 * fixed tag. Each console level maps to a Timber priority: TIP to verbose, LOG to info, WARNING to
 * warning, DEBUG to debug and ERROR to error. Every forwarded line carries the source id, line
 * number and message text.
 */
package au.com.lantevio.airport.util;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

public final class WebViews {

    private WebViews() {

    }

    public static class BneWebChromeClient extends WebChromeClient {

        /**
         * Set once per client and applied to every forwarded message.
         */
        private final String logTag;

        public BneWebChromeClient(String logTag) {
            this.logTag = logTag;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            switch (consoleMessage.messageLevel()) {
                case TIP:
                    // Timber.tag applies only to the log call that follows it, so the tag is set
                    // again in every branch.
                    Timber.tag(logTag)
                            .v(
                                    "sourceId: %s, lineNumber: %d, message: %s",
                                    consoleMessage.sourceId(),
                                    consoleMessage.lineNumber(),
                                    consoleMessage.message());
                    break;
                case LOG:
                    Timber.tag(logTag)
                            .i(
                                    "sourceId: %s, lineNumber: %d, message: %s",
                                    consoleMessage.sourceId(),
                                    consoleMessage.lineNumber(),
                                    consoleMessage.message());
                    break;
                case WARNING:
                    Timber.tag(logTag)
                            .w(
                                    "sourceId: %s, lineNumber: %d, message: %s",
                                    consoleMessage.sourceId(),
                                    consoleMessage.lineNumber(),
                                    consoleMessage.message());
                    break;
                case DEBUG:
                    Timber.tag(logTag)
                            .d(
                                    "sourceId: %s, lineNumber: %d, message: %s",
                                    consoleMessage.sourceId(),
                                    consoleMessage.lineNumber(),
                                    consoleMessage.message());
                    break;
                case ERROR:
                    Timber.tag(logTag)
                            .e(
                                    "sourceId: %s, lineNumber: %d, message: %s",
                                    consoleMessage.sourceId(),
                                    consoleMessage.lineNumber(),
                                    consoleMessage.message());
                    break;
                default:
                    // This branch logs without the client's tag and drops the message's source,
                    // line and text.
                    Timber.w("Unhandled ConsoleMessage message level");
                    break;
            }

            // Returning true marks the message as handled by this client.
            return true;
        }
    }

}
