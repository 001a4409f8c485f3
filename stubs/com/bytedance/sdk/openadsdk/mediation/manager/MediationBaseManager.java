// Stand-in for the ad SDK (no registry here serves it): what a loaded ad tells of its showing.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
  /** Null until the ad has shown. */
  MediationAdEcpmInfo getShowEcpm();
}
