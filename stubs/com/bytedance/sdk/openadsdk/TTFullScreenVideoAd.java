// Stand-in for the ad SDK (no registry here serves it): a full-screen ad shows over the activity's
// window; its close control completes the video and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public final class TTFullScreenVideoAd extends StandInAd {
  private FullScreenVideoAdInteractionListener listener;

  TTFullScreenVideoAd(String codeId) {
    super(codeId);
  }

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    FullScreenVideoAdInteractionListener shownListener = listener;
    show((ViewGroup) activity.getWindow().getDecorView(), "Close", shownListener::onAdVideoBarClick, () -> {
      shownListener.onVideoComplete();
      shownListener.onAdClose();
    });
    shownListener.onAdShow();
  }

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }
}
