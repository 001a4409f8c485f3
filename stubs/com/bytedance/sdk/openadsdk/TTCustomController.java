// Stand-in for the ad SDK (no registry here serves it): what the app lets the SDK use.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public abstract class TTCustomController {
  public abstract boolean isCanUseLocation();

  public abstract boolean isCanUseWifiState();

  public abstract boolean isCanUseWriteExternal();

  public abstract boolean isCanUseAndroidId();

  public abstract boolean isCanUsePhoneState();

  public abstract MediationPrivacyConfig getMediationPrivacyConfig();
}
