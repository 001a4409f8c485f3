// Stand-in for the ad SDK (no registry here serves it): init takes a config with an app id, start
// answers on the main thread, and the managers load and preload plain ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;

public final class TTAdSdk {
  private static boolean inited;

  private TTAdSdk() {
  }

  public static boolean init(Context context, TTAdConfig config) {
    inited = config.getAppId() != null && !config.getAppId().isEmpty();
    return inited;
  }

  public static void start(Callback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (inited) {
        callback.success();
      } else {
        callback.fail(4000, "start before init");
      }
    });
  }

  public static TTAdManager getAdManager() {
    return new TTAdManager();
  }

  public static MediationManager getMediationManager() {
    return new MediationManager();
  }

  public interface Callback {
    void success();

    void fail(int code, String msg);
  }
}
