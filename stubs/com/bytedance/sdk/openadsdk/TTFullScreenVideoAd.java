// Stand-in for the ad SDK (no registry here serves it): a full-screen ad shows over the activity's
// window; its video completes when it has played, and its close control closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public final class TTFullScreenVideoAd extends StandInAd<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener> {
  TTFullScreenVideoAd(String codeId) {
    super(codeId);
  }

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    listen(listener);
  }

  public void showFullScreenVideoAd(Activity activity) {
    show((ViewGroup) activity.getWindow().getDecorView(), "Close",
        () -> tell(FullScreenVideoAdInteractionListener::onAdVideoBarClick),
        () -> tell(FullScreenVideoAdInteractionListener::onVideoComplete),
        () -> tell(FullScreenVideoAdInteractionListener::onAdClose));
    tell(FullScreenVideoAdInteractionListener::onAdShow);
  }

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }
}
