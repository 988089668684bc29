// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError. The stand-in Graph request
// never fails, so none is made.
package com.facebook;

public final class FacebookRequestError {
}
