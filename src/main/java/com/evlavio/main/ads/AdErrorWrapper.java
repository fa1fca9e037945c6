/*
 * Wraps an SDK AdError so reporters and hooks get one type whose text is the AdError's own.
 */
package com.evlavio.main.ads;

import com.anythink.core.api.AdError;

public class AdErrorWrapper {
    private AdError error;

    public AdErrorWrapper(AdError adError) {
        error = adError;
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
