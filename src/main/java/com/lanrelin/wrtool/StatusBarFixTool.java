/*
 * Shifts an activity's content view below the status bar when the bar is drawn over it. The work
 * is posted to the main thread after a delay, and StatusBarUtil supplies both the embedded check
 * and the bar height.
 */
package com.lanrelin.wrtool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏修复工具类
 * 提供顶部Activity状态栏适配功能
 */
class StatusBarFixTool {

  private static final String TAG = "wrtool";

  // 主线程Handler，用于延迟执行
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * 修复顶部Activity的状态栏适配
   * 用于处理嵌入式状态栏导致的内容被遮挡问题
   *
   * @param act 需要修复的Activity
   * @param delayMillis 延迟执行的毫秒数
   */
  public static void fixTopActivityPadding(Activity act, int delayMillis) {
    Context context = act.getApplicationContext();
    if (context == null) {
      return;
    }

    // The delay gives the window time to attach so insets can be read; the task bails out if the
    // activity is finishing or destroyed by then.
    mainHandler.postDelayed(() -> {
      if (act.isFinishing() || act.isDestroyed()) {
        return;
      }
      if (!StatusBarUtil.isStatusBarEmbedded(act)) {
        return;
      }

      View content = act.findViewById(android.R.id.content);
      int statusBarHeight = StatusBarUtil.getStatusBarHeight(context, content);
      if (statusBarHeight <= 0) {
        Log.w(TAG, "无法获取状态栏高度，使用默认值88px");
        // Fallback for when neither insets nor the system dimen give a positive height.
        statusBarHeight = 88;
      }

      act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

      // Top padding is only ever raised: an existing 100px stays when the bar is 88px. Left, right
      // and bottom padding are reset to 0.
      if (content.getPaddingTop() < statusBarHeight) {
        content.setPadding(0, statusBarHeight, 0, 0);
      }
    }, delayMillis);
  }

  /**
   * dp转px
   */
  private static int dp2px(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int)(dp * density + 0.5f);
  }
}
