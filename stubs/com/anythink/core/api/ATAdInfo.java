// Stand-in for the ad SDK (com.anythink), which no registry serves: loads succeed once ATSDK is
// initialised and the placement id is not empty; every callback is posted to the main looper.
package com.anythink.core.api;

/**
 * Empty, unlike the SDK's ATAdInfo, which carries details of the network that served the ad.
 */
public class ATAdInfo {
}
