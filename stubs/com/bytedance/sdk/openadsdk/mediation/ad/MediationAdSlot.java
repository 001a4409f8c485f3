// Stand-in for the ad SDK (no registry here serves it): mediation settings of a load, not used.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
  public static final class Builder {
    public Builder setMuted(boolean muted) {
      return this;
    }

    public Builder setExtraObject(String key, Object value) {
      return this;
    }

    public MediationAdSlot build() {
      return new MediationAdSlot();
    }
  }
}
