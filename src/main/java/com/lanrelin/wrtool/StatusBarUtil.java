package com.lanrelin.wrtool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 状态栏工具类
 * 提供通用的状态栏高度检测和状态栏状态检测功能
 */
class StatusBarUtil {
  private static final String TAG = "wrtool";

  /**
   * 获取状态栏高度（API 30+ 优先使用 WindowInsets）
   *
   * @param context Context 对象
   * @param view 可选的 View 对象，用于获取 WindowInsets，如果为 null 则使用资源获取
   * @return 状态栏高度（像素），如果获取失败返回 0
   */
  public static int getStatusBarHeight(Context context, View view) {
    if (context == null) {
      return 0;
    }

    // Android 11+ (API 30+)：使用 WindowInsets
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && view != null) {
      WindowInsets insets = view.getRootWindowInsets();
      if (insets != null) {
        Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
        int statusBarHeight = statusBarInsets.top;
        if (statusBarHeight > 0) {
          return statusBarHeight;
        }
      }
    }

    // 降级方案：使用资源获取
    return getStatusBarHeightByResource(context);
  }

  /**
   * 通过资源方式获取状态栏高度
   */
  private static int getStatusBarHeightByResource(Context context) {
    try {
      Resources resources = context.getResources();
      // The lookup returns 0 when the dimen is missing, and any exception is swallowed, so failure
      // always yields 0.
      int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

      if (resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId);
      }
    } catch (Exception e) {
    }
    return 0;
  }

  /**
   * 检测是否为嵌入式状态栏
   *
   * @param activity 要检测的Activity
   * @return true表示状态栏嵌入在内容区域内，false表示独立状态栏
   */
  public static boolean isStatusBarEmbedded(Activity activity) {
    // 方法1：检查窗口标志位
    int windowFlags = activity.getWindow().getAttributes().flags;
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is not checked: default themes set it, and it keeps the
    // content below the bar.
    boolean hasTranslucentStatus = (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;

    // 方法2：检查系统UI标志位
    int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
    boolean hasLayoutFullscreen = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    boolean hasLayoutStable = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0;
    // Both layout flags must be set; either one alone does not count as edge-to-edge.
    boolean isEdgeToEdge = hasLayoutFullscreen && hasLayoutStable;

    // 方法3：检查主题属性
    TypedValue typedValue = new TypedValue();
    boolean hasTranslucentStatusTheme = activity.getTheme().resolveAttribute(
        android.R.attr.windowTranslucentStatus, typedValue, true);

    // 方法4：API 30+专门处理
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // When insets are available on API 30+, they and the content's place alone decide the result
      // and the flags and theme checks above are ignored. Insets are null until the decor view is
      // attached. The bar is embedded when the content starts above the bar's bottom edge.
      WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
      if (insets != null) {
        boolean statusBarVisible = insets.isVisible(WindowInsets.Type.statusBars());
        int systemBarTop = insets.getInsets(WindowInsets.Type.systemBars()).top;
        int[] contentLocation = new int[2];
        activity.findViewById(android.R.id.content).getLocationInWindow(contentLocation);
        return statusBarVisible && contentLocation[1] < systemBarTop;
      }
    }

    // 综合判断：满足以下任一条件即为嵌入式状态栏
    return hasTranslucentStatus || isEdgeToEdge
            || (hasTranslucentStatusTheme && typedValue.data != 0);
  }

}
