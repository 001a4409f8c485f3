// Stand-in for the ad SDK (no registry here serves it): a reward ad shows over the activity's
// window; when its video has played the reward arrives and the video completes, and its close
// control closes it. Each callback goes to the listener set at that time.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class TTRewardVideoAd extends StandInAd {
  private RewardAdInteractionListener listener;

  TTRewardVideoAd(String codeId) {
    super(codeId);
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showRewardVideoAd(Activity activity) {
    show((ViewGroup) activity.getWindow().getDecorView(), "Close",
        () -> tell(RewardAdInteractionListener::onAdVideoBarClick),
        () -> {
          tell(shown -> shown.onRewardArrived(true, 0, new Bundle()));
          tell(RewardAdInteractionListener::onVideoComplete);
        },
        () -> tell(RewardAdInteractionListener::onAdClose));
    tell(RewardAdInteractionListener::onAdShow);
  }

  private void tell(Consumer<RewardAdInteractionListener> callback) {
    if (listener != null) {
      callback.accept(listener);
    }
  }

  public interface RewardAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
  }
}
