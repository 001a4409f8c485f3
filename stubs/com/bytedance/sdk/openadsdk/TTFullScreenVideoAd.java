// Stand-in for the ad SDK (no registry here serves it): a full-screen ad shows over the activity's
// window; its video completes when it has played, and its close control closes it. Each callback
// goes to the listener set at that time, so a listener set to null hears nothing more.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class TTFullScreenVideoAd extends StandInAd {
  private FullScreenVideoAdInteractionListener listener;

  TTFullScreenVideoAd(String codeId) {
    super(codeId);
  }

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    show((ViewGroup) activity.getWindow().getDecorView(), "Close",
        () -> tell(FullScreenVideoAdInteractionListener::onAdVideoBarClick),
        () -> tell(FullScreenVideoAdInteractionListener::onVideoComplete),
        () -> tell(FullScreenVideoAdInteractionListener::onAdClose));
    tell(FullScreenVideoAdInteractionListener::onAdShow);
  }

  private void tell(Consumer<FullScreenVideoAdInteractionListener> callback) {
    if (listener != null) {
      callback.accept(listener);
    }
  }

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }
}
