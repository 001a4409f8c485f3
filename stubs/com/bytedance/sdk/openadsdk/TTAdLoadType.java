// Stand-in for the ad SDK (no registry here serves it).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
  PRELOAD
}
