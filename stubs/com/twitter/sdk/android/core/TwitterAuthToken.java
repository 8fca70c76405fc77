// Stand-in for the Twitter SDK's OAuth token: token (b) and secret (c), as the obfuscated callers read them.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String b;
    public final String c;

    public TwitterAuthToken(String token, String secret) {
        this.b = token;
        this.c = secret;
    }

    @Override
    public String toString() {
        return "token=" + b;
    }
}
