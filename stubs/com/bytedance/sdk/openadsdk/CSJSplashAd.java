// Stand-in for the ad SDK (no registry here serves it): a splash ad shows in the app's container;
// its skip control closes it with close type 1. Each callback goes to the listener set at that time.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public final class CSJSplashAd extends StandInAd {
  static final int CLOSE_TYPE_SKIP = 1;

  private SplashAdListener listener;

  CSJSplashAd(String codeId) {
    super(codeId);
  }

  public void setSplashAdListener(SplashAdListener listener) {
    this.listener = listener;
  }

  public void showSplashView(ViewGroup container) {
    show(container, "Skip", () -> {
      if (listener != null) {
        listener.onSplashAdClick(this);
      }
    }, null, () -> {
      if (listener != null) {
        listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
      }
    });
    if (listener != null) {
      listener.onSplashAdShow(this);
    }
  }

  public interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }
}
