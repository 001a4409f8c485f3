// Stand-in for the ad SDK (no registry here serves it): the app's privacy answers.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
  public abstract boolean isLimitPersonalAds();

  public abstract boolean isProgrammaticRecommend();
}
