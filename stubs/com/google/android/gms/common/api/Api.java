// Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API that a
// GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {

        interface HasOptions extends ApiOptions {}

        interface NotRequiredOptions extends ApiOptions {}

        interface Optional extends HasOptions, NotRequiredOptions {}

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {}
        }
    }

    public Api() {
    }
}
