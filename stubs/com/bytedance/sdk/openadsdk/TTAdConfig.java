// Stand-in for the ad SDK (no registry here serves it): the SDK's config. Only the app id is read.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
  private String appId;

  public String getAppId() {
    return appId;
  }

  public static final class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      return this;
    }

    public Builder useMediation(boolean useMediation) {
      return this;
    }

    public Builder debug(boolean debug) {
      return this;
    }

    public Builder themeStatus(int themeStatus) {
      return this;
    }

    public Builder supportMultiProcess(boolean supportMultiProcess) {
      return this;
    }

    public Builder customController(TTCustomController customController) {
      return this;
    }

    public TTAdConfig build() {
      return config;
    }
  }
}
