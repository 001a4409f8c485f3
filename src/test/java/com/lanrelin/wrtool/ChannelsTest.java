/*
 * Checks the wiring the app sets up at launch: the manifest's launch activity, application class
 * and theme, and one CsjAdService serving both channels. It also checks that events reach the sink
 * only between listen and cancel, and that the wakeLock method sets and clears the screen flag.
 */
package com.lanrelin.wrtool;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

  @Test
  public void startPutsOneServiceOnBothChannelsUnderTheLaunchTheme() {
    DartSide dart = new DartSide();
    // Asks the package manager for the launch intent, so the manifest is what must name
    // WrtMainActivity.
    assertEquals(WrtMainActivity.class.getName(), dart.activity.getPackageManager()
        .getLaunchIntentForPackage("com.lanrelin.wrtool").getComponent().getClassName());
    assertTrue(dart.activity.getApplication() instanceof WrtApplication);
    TypedValue background = new TypedValue();
    dart.activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
    assertEquals(R.drawable.launch_background, background.resourceId);

    // The same handler object answers method calls and event-stream listens. Any other method name
    // gets notImplemented.
    Object service = dart.messenger.getMessageHandler(DartSide.AD_CHANNEL);
    assertTrue(service instanceof CsjAdService);
    assertSame(service, dart.messenger.getMessageHandler(DartSide.AD_EVENTS));
    assertEquals("notImplemented", dart.call("noSuchMethod", null));
  }

  @Test
  public void eventsReachTheSinkOnlyWhileDartListens() {
    DartSide dart = new DartSide();
    // Of the three initService calls, only the one between listen and cancel reaches the sink, so
    // exactly one event is expected.
    dart.call("initService", null);
    dart.listen();
    dart.call("initService", null);
    dart.cancel();
    dart.call("initService", null);
    assertEquals(List.of("onServiceInited 0 true"), dart.events);
  }

  @Test
  public void wakeLockSetsAndClearsKeepScreenOn() {
    DartSide dart = new DartSide();
    assertEquals(true, dart.call("wakeLock", Map.of("isWakeLock", true)));
    assertTrue(keepsScreenOn(dart));
    // Null arguments answer false and leave the flag as it was.
    assertEquals(false, dart.call("wakeLock", null));
    assertTrue(keepsScreenOn(dart));
    assertEquals(true, dart.call("wakeLock", Map.of("isWakeLock", false)));
    assertFalse(keepsScreenOn(dart));
  }

  private static boolean keepsScreenOn(DartSide dart) {
    return (dart.activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0;
  }
}
