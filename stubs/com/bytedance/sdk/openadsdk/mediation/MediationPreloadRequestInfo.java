// Stand-in for the ad SDK (no registry here serves it): one preload request, an ad type and its ids.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public final class MediationPreloadRequestInfo {
  private final int adType;
  private final List<String> primeRitList;

  public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> primeRitList) {
    this.adType = adType;
    this.primeRitList = primeRitList;
  }

  @Override
  public String toString() {
    return "adType " + adType + " ids " + primeRitList;
  }
}
