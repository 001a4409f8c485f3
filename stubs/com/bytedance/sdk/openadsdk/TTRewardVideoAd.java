// Stand-in for the ad SDK (no registry here serves it): a reward ad shows over the activity's
// window; when its video has played the reward arrives and the video completes, and its close
// control closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public final class TTRewardVideoAd extends StandInAd<TTRewardVideoAd.RewardAdInteractionListener> {
  TTRewardVideoAd(String codeId) {
    super(codeId);
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    listen(listener);
  }

  public void showRewardVideoAd(Activity activity) {
    show((ViewGroup) activity.getWindow().getDecorView(), "Close",
        () -> tell(RewardAdInteractionListener::onAdVideoBarClick),
        () -> {
          tell(listener -> listener.onRewardArrived(true, 0, new Bundle()));
          tell(RewardAdInteractionListener::onVideoComplete);
        },
        () -> tell(RewardAdInteractionListener::onAdClose));
    tell(RewardAdInteractionListener::onAdShow);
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
