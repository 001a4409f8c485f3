package com.lanrelin.wrtool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用入口：广告展示期间，修复来到前台的 Activity 的状态栏适配
 */
public class WrtApplication extends Application {

  // Set by CsjAdService while an ad shows, cleared when it closes.
  public static boolean isShowAd = false;

  // Lets the resumed activity lay out before its padding is fixed.
  static final int FIX_PADDING_DELAY_MILLIS = 300;

  @Override
  public void onCreate() {
    super.onCreate();
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityResumed(Activity activity) {
        if (isShowAd) {
          StatusBarFixTool.fixTopActivityPadding(activity, FIX_PADDING_DELAY_MILLIS);
        }
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
  }
}
