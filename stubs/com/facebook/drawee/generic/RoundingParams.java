// Stand-in for Fresco's RoundingParams: how the image is rounded; here only round-as-circle.
package com.facebook.drawee.generic;

public class RoundingParams {

    private boolean mRoundAsCircle;

    public static RoundingParams asCircle() {
        RoundingParams params = new RoundingParams();
        params.mRoundAsCircle = true;
        return params;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }
}
