// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK: an error code, message and domain.
package com.google.android.gms.ads;

/**
 * Only getMessage is exposed here, unlike the SDK's AdError, which also has getCode and getDomain.
 */
public class AdError {
    public static final String UNDEFINED_DOMAIN = "com.google.android.gms.ads";

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
