// Stand-in for the ad SDK (no registry here serves it): why a load failed.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
  private final int code;
  private final String msg;

  public CSJAdError(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  @Override
  public String toString() {
    return code + ": " + msg;
  }
}
