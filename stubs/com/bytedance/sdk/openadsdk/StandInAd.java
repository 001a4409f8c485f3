// Stand-in for the ad SDK (no registry here serves it): what the plain ads share. An ad shows as a
// solid panel with one control that closes it; a tap on the panel is a click. A video plays for
// VIDEO_MILLIS; closing it sooner skips the rest. Each callback goes to the listener L set at that
// time, so a listener set to null hears nothing more.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.function.Consumer;

abstract class StandInAd<L> implements TTClientBidding {
  static final long VIDEO_MILLIS = 15_000;

  private final String codeId;
  private boolean shown;
  private L listener;

  StandInAd(String codeId) {
    this.codeId = codeId;
  }

  void listen(L listener) {
    this.listener = listener;
  }

  /** Hands callback the listener set now, if there is one. */
  void tell(Consumer<L> callback) {
    if (listener != null) {
      callback.accept(listener);
    }
  }

  public MediationBaseManager getMediationManager() {
    return () -> shown ? new MediationAdEcpmInfo("0", "stand-in", codeId) : null;
  }

  /**
   * Adds the ad's panel to parent; played runs when its video ends, unless it is null or the
   * control ran first; the control runs close and then takes the panel away.
   */
  void show(ViewGroup parent, String closeWord, Runnable click, Runnable played, Runnable close) {
    Handler main = new Handler(Looper.getMainLooper());
    if (played != null) {
      main.postDelayed(played, VIDEO_MILLIS);
    }
    shown = true;
    Context context = parent.getContext();
    FrameLayout panel = new FrameLayout(context);
    panel.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
    panel.setOnClickListener(v -> click.run());
    Button control = new Button(context);
    control.setText(closeWord);
    control.setOnClickListener(v -> {
      if (played != null) {
        main.removeCallbacks(played);
      }
      close.run();
      parent.removeView(panel);
    });
    panel.addView(control, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    parent.addView(panel, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
