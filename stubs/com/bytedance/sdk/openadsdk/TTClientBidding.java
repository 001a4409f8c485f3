// Stand-in for the ad SDK (no registry here serves it): what every loaded ad is.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
