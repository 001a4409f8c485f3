package com.lanrelin.wrtool;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

  @Test
  public void initServiceAnswersTrueThenReportsTheSdkStarted() {
    DartSide dart = new DartSide();
    dart.listen();
    assertEquals(true, dart.call("initService", null));
    assertEquals(List.of("onServiceInited 0 true"), dart.events);
  }

  @Test
  public void splashShowsFadedInOverTheWindowAndClosesWithTheSdkCloseType() {
    DartSide dart = new DartSide();
    dart.listen();
    ViewGroup content = dart.topOfWindow();
    assertEquals(true, dart.call("loadSplashAd", splash("887_home", 1080, 1920)));
    dart.callForId("showSplashAd", "887_home");
    ViewGroup container = dart.topOfWindow();
    assertNotSame(content, container);
    // Idles 600 ms of main-thread time so the container's fade-in finishes and its alpha reaches
    // 1.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertEquals(1f, container.getAlpha(), 0f);

    // Child 0 of the container is the ad's panel, and a tap on it is the click. The panel's child
    // 0 is the skip control, which closes with type 1; that type arrives as a string, so the event
    // shows it quoted.
    ViewGroup ad = (ViewGroup) container.getChildAt(0);
    ad.performClick();
    ad.getChildAt(0).performClick();
    assertSame(content, dart.topOfWindow());
    assertFalse(WrtApplication.isShowAd);
    assertEquals(List.of("onAdLoadSuccess 887_home", "onAdShow 887_home", "onAdClicked 887_home",
        "onAdClosed 887_home \"1\""), dart.events);
  }

  @Test
  public void finishSplashRemovesItsContainerAndBadLoadsLoadNothing() {
    DartSide dart = new DartSide();
    dart.listen();
    ViewGroup content = dart.topOfWindow();
    dart.call("loadSplashAd", splash("887_home", 1080, 1920));
    dart.callForId("showSplashAd", "887_home");
    // Finishing answers true and takes the container away, and no onAdClosed event follows.
    assertEquals(true, dart.call("finishSplashAd", null));
    assertSame(content, dart.topOfWindow());

    // A null height answers false and loads nothing, so no event is added.
    assertEquals(false, dart.call("loadSplashAd", splash("887_game", 1080, null)));
    // The call answers true, yet the load fails, because the stub serves only code ids made of
    // digits.
    assertEquals(true, dart.call("loadSplashAd", splash("_home", 1080, 1920)));
    assertEquals(List.of("onAdLoadSuccess 887_home", "onAdShow 887_home", "onAdLoadFailed _home"), dart.events);
  }

  @Test
  public void fullScreenAdPlaysTakesATapClosesOnceAndLeavesAReloadOfItsIdAlone() {
    DartSide dart = new DartSide();
    dart.listen();
    ViewGroup content = dart.topOfWindow();
    dart.callForId("loadFullInterstitialAd", "555_home");
    dart.callForId("showFullInterstitialAd", "555_home");
    assertTrue(WrtApplication.isShowAd);
    ViewGroup ad = dart.topOfWindow();
    ad.performClick();
    // Runs every queued main-thread task, including the video end the stub posts after
    // VIDEO_MILLIS.
    shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    // This reloads the id while its ad is still up. The expected list shows this load's success
    // only after the close, and the later show uses the reloaded ad.
    dart.callForId("loadFullInterstitialAd", "555_home");
    ad.getChildAt(0).performClick();
    assertSame(content, dart.topOfWindow());
    assertFalse(WrtApplication.isShowAd);
    dart.callForId("showFullInterstitialAd", "555_home");
    assertEquals(List.of("onAdLoadSuccess 555_home", "onAdShow 555_home", "onAdClicked 555_home",
        "onAdClosed 555_home \"0\"", "onAdLoadSuccess 555_home", "onAdShow 555_home"), dart.events);
  }

  @Test
  public void rewardArrivesBeforeTheOneCloseAndEachIdHoldsItsOwnAd() {
    DartSide dart = new DartSide();
    dart.listen();
    dart.callForId("loadRewardAd", "123_home");
    dart.callForId("loadRewardAd", "123_game");
    dart.callForId("showRewardAd", "123_home");
    ViewGroup ad = dart.topOfWindow();
    ad.performClick();
    // Runs the delayed video end, which brings the reward before any close.
    shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    // A second show of the same id while its ad is up adds no event.
    dart.callForId("showRewardAd", "123_home");
    dart.callForId("loadRewardAd", "123_home");
    ad.getChildAt(0).performClick();
    assertFalse(WrtApplication.isShowAd);
    dart.callForId("showRewardAd", "123_home");
    // 123_game still shows the ad it loaded at the start, so each id keeps its own slot.
    dart.callForId("showRewardAd", "123_game");
    assertEquals(List.of("onAdLoadSuccess 123_home", "onAdLoadSuccess 123_game", "onAdShow 123_home",
        "onAdClicked 123_home", "onAdRewardArrived 123_home true", "onAdClosed 123_home \"0\"",
        "onAdLoadSuccess 123_home", "onAdShow 123_home", "onAdShow 123_game"), dart.events);
  }

  @Test
  public void configPreloadHandsBothListsToTheSdkAndNeedsAMap() {
    DartSide dart = new DartSide();
    // There is no listen here. The preload results are read from the stub's TTAdSdk log, where the
    // reward ids go with ad type 7 and the full-screen ids with type 10.
    assertEquals(true, dart.call("configPreload",
        Map.of("rewardIds", List.of("111"), "fullInterstitialIds", List.of("222", "333"))));
    // Null arguments are not a map and answer false.
    assertEquals(false, dart.call("configPreload", null));
    assertEquals(List.of("preload adType 7 ids [111]", "preload adType 10 ids [222, 333]"),
        ShadowLog.getLogsForTag("TTAdSdk").stream().map(log -> log.msg).collect(toList()));
  }

  /**
   * Uses a HashMap because Map.of rejects null values, and a null width or height must reach the
   * service.
   */
  private static Map<String, Object> splash(String adSlotUniqueId, Integer width, Integer height) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("adSlotUniqueId", adSlotUniqueId);
    arguments.put("width", width);
    arguments.put("height", height);
    return arguments;
  }
}
