package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: the error a load reports. */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /**
     * Only a message here; the SDK's errors also carry a code.
     */
    public String getErrorMessage() {
        return message;
    }
}
