/*
 * Checks the status-bar padding WrtApplication applies to activities resumed while an ad shows,
 * and the StatusBarUtil checks that fix rests on. The first test gives the display a status bar
 * and starts a full-screen ad so isShowAd is set. It then resumes activities with and without a
 * translucent status bar and waits out FIX_PADDING_DELAY_MILLIS. Last, it compares each content
 * view's top padding with the framework's status bar height. The second test sets system UI flags
 * on a decor view directly and reads the results.
 */
package com.lanrelin.wrtool;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

  @Test
  public void whileAnAdShowsAnActivityComingToTheFrontIsPaddedBelowItsStatusBar() throws Exception {
    // The status bar is raised before any activity is built, so each of them lays out with it.
    showStatusBar();
    DartSide dart = new DartSide();
    dart.callForId("loadFullInterstitialAd", "42_home");
    dart.callForId("showFullInterstitialAd", "42_home");
    // This activity lacks the translucent flag, so it stays unpadded even though it resumes during
    // the ad.
    Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
    Activity padded = resumeWithTranslucentStatus().get();
    // This one is finished before the delay ends, so its pending fix must leave its padding at 0.
    ActivityController<Activity> finished = resumeWithTranslucentStatus();
    finished.get().finish();
    passFixDelay();
    assertEquals(statusBarHeight(padded), topPadding(padded));
    assertTrue(topPadding(padded) > 0);
    assertEquals(0, topPadding(finished.get()));
    assertEquals(0, topPadding(plain));

    // Closes the ad through its control, which clears isShowAd, so an activity resumed afterwards
    // keeps a padding of 0.
    dart.topOfWindow().getChildAt(0).performClick();
    Activity afterAd = resumeWithTranslucentStatus().get();
    passFixDelay();
    assertEquals(0, topPadding(afterAd));
  }

  @Test
  public void embeddedTakesAStatusFlagOrBothLayoutFlagsAndTheHeightFallsBackToResources() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    View decor = activity.getWindow().getDecorView();
    // Neither layout flag alone counts as embedded; only both together do.
    assertFalse(StatusBarUtil.isStatusBarEmbedded(activity));
    decor.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    assertFalse(StatusBarUtil.isStatusBarEmbedded(activity));
    decor.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE);
    assertFalse(StatusBarUtil.isStatusBarEmbedded(activity));
    decor.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
    assertTrue(StatusBarUtil.isStatusBarEmbedded(activity));

    // The height matches the framework's status_bar_height dimen, read the way statusBarHeight
    // reads it. A null activity gives 0.
    assertEquals(statusBarHeight(activity), StatusBarUtil.getStatusBarHeight(activity, decor));
    assertEquals(0, StatusBarUtil.getStatusBarHeight(null, decor));
  }

  /** Shows an activity whose window has a translucent status bar. */
  private static ActivityController<Activity> resumeWithTranslucentStatus() {
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    // The flag is added after create but before resume, so it is already set when
    // onActivityResumed runs.
    controller.get().getWindow().addFlags(FLAG_TRANSLUCENT_STATUS);
    return controller.start().resume().visible();
  }

  /** Gives the display a standard status bar, which Robolectric's package-private SystemUi leaves out. */
  private static void showStatusBar() throws ReflectiveOperationException {
    Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
    Method forDisplay = systemUi.getDeclaredMethod("systemUiForDisplay", int.class);
    Method setBehavior = systemUi.getDeclaredMethod("setStatusBarBehavior",
        Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
    Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
    forDisplay.setAccessible(true);
    setBehavior.setAccessible(true);
    standard.setAccessible(true);
    // Both members are static, so they are invoked with a null receiver, and the behavior is set
    // on the default display.
    setBehavior.invoke(forDisplay.invoke(null, Display.DEFAULT_DISPLAY), standard.get(null));
  }

  private static void passFixDelay() {
    // Idles main-thread time equal to the delay the fix is posted with, so any pending fix has run
    // when this returns.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WrtApplication.FIX_PADDING_DELAY_MILLIS));
  }

  private static int topPadding(Activity activity) {
    return activity.findViewById(android.R.id.content).getPaddingTop();
  }

  private static int statusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return context.getResources().getDimensionPixelSize(id);
  }
}
