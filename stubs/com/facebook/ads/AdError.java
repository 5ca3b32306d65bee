package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad error. The stand-in ads never fail, so nothing
 * creates one; it exists for the listener's signature.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
