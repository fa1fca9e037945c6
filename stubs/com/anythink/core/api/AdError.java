// Stand-in for the ad SDK (com.anythink), which no registry serves: loads succeed once ATSDK is
// initialised and the placement id is not empty; every callback is posted to the main looper.
package com.anythink.core.api;

/**
 * Holds only a description, unlike the SDK's AdError, which also gives error codes.
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "AdError: " + desc;
    }
}
