/*
 * Prints, call by call, what the app answers and which events it sends, for a start made of init,
 * a splash load and that splash's show.
 */
package com.lanrelin.wrtool;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the app from its manifest and plays the Dart side, printing all it hears. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void start() {
    DartSide dart = new DartSide();
    System.out.println("started " + dart.activity.getApplication().getClass().getSimpleName()
        + " and " + dart.activity.getClass().getSimpleName());
    // Listens before the first call, since events sent without a listener never reach the sink.
    dart.listen();
    print(dart, "initService", dart.call("initService", null));
    print(dart, "loadSplashAd", dart.call("loadSplashAd",
        Map.of("adSlotUniqueId", "887_home", "width", 1080, "height", 1920)));
    print(dart, "showSplashAd", dart.callForId("showSplashAd", "887_home"));
  }

  /**
   * Clears the events after printing them, so each call lists only the events it caused.
   */
  private static void print(DartSide dart, String method, Object answer) {
    System.out.println(method + " answered " + answer);
    dart.events.forEach(event -> System.out.println("  event " + event));
    dart.events.clear();
  }
}
