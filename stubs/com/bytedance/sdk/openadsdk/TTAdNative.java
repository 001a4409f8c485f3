// Stand-in for the ad SDK (no registry here serves it): a load for a code id of digits delivers a
// new plain ad on the main thread; any other code id gets the error callback.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
  static final int NO_AD = 20001;

  public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
    deliver(adSlot, () -> {
      CSJSplashAd ad = new CSJSplashAd(adSlot.getCodeId());
      listener.onSplashLoadSuccess(ad);
      listener.onSplashRenderSuccess(ad);
    }, () -> listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(adSlot))));
  }

  public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
    deliver(adSlot, () -> {
      TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot.getCodeId());
      listener.onFullScreenVideoAdLoad(ad);
      listener.onFullScreenVideoCached();
      listener.onFullScreenVideoCached(ad);
    }, () -> listener.onError(NO_AD, noAd(adSlot)));
  }

  public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
    deliver(adSlot, () -> {
      TTRewardVideoAd ad = new TTRewardVideoAd(adSlot.getCodeId());
      listener.onRewardVideoAdLoad(ad);
      listener.onRewardVideoCached();
      listener.onRewardVideoCached(ad);
    }, () -> listener.onError(NO_AD, noAd(adSlot)));
  }

  private static void deliver(AdSlot adSlot, Runnable loaded, Runnable failed) {
    String codeId = adSlot.getCodeId();
    // Success here depends only on the code id being all digits, and the answer comes on the next
    // main-thread turn with no request made. The real SDK fetches an ad, which can fail even for a
    // valid id.
    boolean served = codeId != null && codeId.matches("[0-9]+");
    new Handler(Looper.getMainLooper()).post(served ? loaded : failed);
  }

  private static String noAd(AdSlot adSlot) {
    return "no ad for code id '" + adSlot.getCodeId() + "'";
  }

  public interface CSJSplashAdListener {
    void onSplashLoadSuccess(CSJSplashAd ad);

    void onSplashLoadFail(CSJAdError error);

    void onSplashRenderSuccess(CSJSplashAd ad);

    void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
  }

  public interface FullScreenVideoAdListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(TTFullScreenVideoAd ad);
  }

  public interface RewardVideoAdListener {
    void onError(int code, String message);

    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onRewardVideoCached();

    void onRewardVideoCached(TTRewardVideoAd ad);
  }
}
