// Stand-in for IronSource: why a show failed.
package com.ironsource.mediationsdk.logger;

/**
 * Lacks IronSource's getErrorCode and getErrorMessage.
 */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
