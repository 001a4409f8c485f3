// Stand-in for the ad SDK (no registry here serves it): preloading has no ads to fetch here, so it
// logs each request it is handed.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;
import android.util.Log;

import java.util.List;

public final class MediationManager {
  public void preload(Activity activity, List<MediationPreloadRequestInfo> requests,
      int parallelNum, int requestIntervalS) {
    for (MediationPreloadRequestInfo request : requests) {
      Log.i("TTAdSdk", "preload " + request);
    }
  }
}
