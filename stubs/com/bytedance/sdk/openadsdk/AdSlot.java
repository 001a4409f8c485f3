// Stand-in for the ad SDK (no registry here serves it): a load request. Only the code id decides
// what the stand-in loads; the other settings are taken and not used.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
  private String codeId;

  public String getCodeId() {
    return codeId;
  }

  public static final class Builder {
    private final AdSlot adSlot = new AdSlot();

    public Builder setCodeId(String codeId) {
      adSlot.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setAdLoadType(TTAdLoadType loadType) {
      return this;
    }

    public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
      return this;
    }

    public AdSlot build() {
      return adSlot;
    }
  }
}
