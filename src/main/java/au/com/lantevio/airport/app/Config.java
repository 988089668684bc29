/*
 * Holds the immutable network settings: one ServiceConfiguration each for the flight and content
 * services, plus a separate base URL for flight content. Both levels are built through builders
 * whose build methods validate input, so an existing Config has all three values and each
 * ServiceConfiguration has a URL accepted by URLUtil and a non-negative max age. Read and connect
 * timeouts are fixed constants rather than builder settings.
 */
package au.com.lantevio.airport.app;

import android.webkit.URLUtil;

public final class Config {

    public static final int DEFAULT_READ_TIMEOUT_S = 20;
    public static final int DEFAULT_CONNECT_TIMEOUT_S = 15;
    /**
     * 1000 * 60 * 3 is 180,000, three minutes counted in milliseconds.
     */
    public static final long DEFAULT_FLIGHT_MAX_AGE = 1000 * 60 * 3;
    /**
     * 1000 * 60 * 60 * 12 is 43,200,000, twelve hours in milliseconds; the int product stays below
     * the int limit before widening to long.
     */
    public static final long DEFAULT_CONTENT_MAX_AGE = 1000 * 60 * 60 * 12;

    private final ServiceConfiguration flightServiceConfiguration;
    private final ServiceConfiguration contentServiceConfiguration;
    private final String flightContentBaseUrl;

    public static final class Builder {

        private ServiceConfiguration flightServiceConfiguration;
        private ServiceConfiguration contentServiceConfiguration;
        private String flightContentBaseUrl;

        public Builder setFlightServiceConfiguration(ServiceConfiguration config) {
            this.flightServiceConfiguration = config;
            return this;
        }

        public Builder setFlightContentBaseUrl(String flightContentBaseUrl) {
            this.flightContentBaseUrl = flightContentBaseUrl;
            return this;
        }

        public Builder setContentServiceConfiguration(ServiceConfiguration config) {
            this.contentServiceConfiguration = config;
            return this;
        }

        /**
         * Missing parts raise IllegalStateException, unlike ServiceConfiguration.Builder, which
         * uses IllegalArgumentException; checks run in field order, so only the first missing part
         * is reported, and flightContentBaseUrl is only checked for null, not URL validity.
         */
        public Config build() {

            if (flightServiceConfiguration == null) {
                throw new IllegalStateException("Flight service configuration not set");
            }

            if (contentServiceConfiguration == null) {
                throw new IllegalStateException("Content service configuration not set");
            }

            if (flightContentBaseUrl == null) {
                throw new IllegalStateException("Flight content base url not set");
            }

            return new Config(
                    flightServiceConfiguration,
                    contentServiceConfiguration,
                    flightContentBaseUrl);
        }
    }

    public static class ServiceConfiguration {

        private final String baseUrl;
        private final String basicAuthUsername;
        private final String basicAuthPassword;
        private final long maxAge;

        /**
         * Private, so instances come only from the nested Builder and have passed its checks.
         */
        private ServiceConfiguration(String baseUrl, String basicAuthUsername, String basicAuthPassword, long maxAge) {
            this.baseUrl = baseUrl;
            this.basicAuthUsername = basicAuthUsername;
            this.basicAuthPassword = basicAuthPassword;
            this.maxAge = maxAge;
        }

        public long getMaxAge() {
            return maxAge;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getBasicAuthUsername() {
            return basicAuthUsername;
        }

        public String getBasicAuthPassword() {
            return basicAuthPassword;
        }

        public static final class Builder {

            private String baseUrl;
            private String basicAuthUsername;
            private String basicAuthPassword;
            /**
             * -1 marks max age as unset, making setMaxAge a required call; setMaxAge(0) passes.
             */
            private long maxAge = -1;

            public Builder setBaseUrl(String baseUrl) {
                this.baseUrl = baseUrl;
                return this;
            }

            public Builder setMaxAge(long maxAge) {
                this.maxAge = maxAge;
                return this;
            }

            /**
             * Credentials are not validated and may stay null.
             */
            public Builder setBasicAuthUsername(String basicAuthUsername) {
                this.basicAuthUsername = basicAuthUsername;
                return this;
            }

            public Builder setBasicAuthPassword(String basicAuthPassword) {
                this.basicAuthPassword = basicAuthPassword;
                return this;
            }

            public ServiceConfiguration build() {

                // Example: a builder given a base URL but no setMaxAge call still holds -1 and
                // fails here before the URL is examined.
                if (maxAge < 0) {
                    throw new IllegalArgumentException("Max age must be set to 0 or greater");
                }

                if (baseUrl == null) {
                    throw new IllegalArgumentException("Base URL cannot be null");
                } else if (baseUrl.equals("") || !URLUtil.isValidUrl(baseUrl)) {
                    throw new IllegalArgumentException("Base URL must be a valid URL");
                }

                return new ServiceConfiguration(baseUrl, basicAuthUsername, basicAuthPassword, maxAge);
            }
        }
    }

    private Config(ServiceConfiguration flightServiceConfiguration,
                   ServiceConfiguration contentServiceConfiguration,
                   String flightContentBaseUrl) {

        this.flightServiceConfiguration = flightServiceConfiguration;
        this.contentServiceConfiguration = contentServiceConfiguration;
        this.flightContentBaseUrl = flightContentBaseUrl;
    }

    public ServiceConfiguration getFlightServiceConfiguration() {
        return flightServiceConfiguration;
    }

    public ServiceConfiguration getContentServiceConfiguration() {
        return contentServiceConfiguration;
    }

    /**
     * Timeouts ignore the builders and always return the class constants.
     */
    public int getReadTimeout() {
        return DEFAULT_READ_TIMEOUT_S;
    }

    public int getConnectionTimeout() {
        return DEFAULT_CONNECT_TIMEOUT_S;
    }

    public String getFlightContentBaseUrl() {
        return flightContentBaseUrl;
    }
}
