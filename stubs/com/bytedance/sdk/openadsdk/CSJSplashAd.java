// Stand-in for the ad SDK (no registry here serves it): a splash ad shows in the app's container;
// its skip control closes it with close type 1.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public final class CSJSplashAd extends StandInAd<CSJSplashAd.SplashAdListener> {
  static final int CLOSE_TYPE_SKIP = 1;

  CSJSplashAd(String codeId) {
    super(codeId);
  }

  public void setSplashAdListener(SplashAdListener listener) {
    listen(listener);
  }

  public void showSplashView(ViewGroup container) {
    show(container, "Skip", () -> tell(listener -> listener.onSplashAdClick(this)), null,
        () -> tell(listener -> listener.onSplashAdClose(this, CLOSE_TYPE_SKIP)));
    tell(listener -> listener.onSplashAdShow(this));
  }

  public interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }
}
