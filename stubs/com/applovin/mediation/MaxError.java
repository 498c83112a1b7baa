// Stand-in for AppLovin MAX: why a load or a display failed.
package com.applovin.mediation;

/**
 * Only the message here; MAX's MaxError also has getCode.
 */
public interface MaxError {
    String getMessage();
}
