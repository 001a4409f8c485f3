// Stand-in for the ad SDK (no registry here serves it): a reward ad shows over the activity's
// window; its close control grants the reward, completes the video and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public final class TTRewardVideoAd extends StandInAd {
  private RewardAdInteractionListener listener;

  TTRewardVideoAd(String codeId) {
    super(codeId);
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showRewardVideoAd(Activity activity) {
    RewardAdInteractionListener shownListener = listener;
    show((ViewGroup) activity.getWindow().getDecorView(), "Close", shownListener::onAdVideoBarClick, () -> {
      shownListener.onRewardArrived(true, 0, new Bundle());
      shownListener.onVideoComplete();
      shownListener.onAdClose();
    });
    shownListener.onAdShow();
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
