package com.lanrelin.wrtool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/** Plays the app's Dart side: launches the app as Android does and talks over its two channels. */
class DartSide {
  static final String AD_CHANNEL = "com.lanrelin.wrtool/ad_channel";
  static final String AD_EVENTS = "com.lanrelin.wrtool/ad_events";

  final WrtMainActivity activity = Robolectric.buildActivity(WrtMainActivity.class).setup().get();
  final BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
  /** Each event as "event id" and its data, strings quoted. */
  final List<String> events = new ArrayList<>();
  private final EventChannel.EventSink sink = new EventChannel.EventSink() {
    @Override
    public void success(Object event) {
      Map<?, ?> map = (Map<?, ?>) event;
      Object data = map.get("data");
      events.add(map.get("event") + " " + map.get("id")
          + (data == null ? "" : data instanceof String ? " \"" + data + "\"" : " " + data));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      events.add("error " + errorCode);
    }

    @Override
    public void endOfStream() {
      events.add("endOfStream");
    }
  };

  void listen() {
    EventChannel.StreamHandler handler = messenger.getMessageHandler(AD_EVENTS);
    handler.onListen(null, sink);
  }

  void cancel() {
    EventChannel.StreamHandler handler = messenger.getMessageHandler(AD_EVENTS);
    handler.onCancel(null);
  }

  /** Calls method on the ad channel, lets the main thread run what it posted, and gives the answer. */
  Object call(String method, Object arguments) {
    Object[] answer = new Object[1];
    MethodChannel.MethodCallHandler handler = messenger.getMessageHandler(AD_CHANNEL);
    handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answer[0] = result;
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        answer[0] = "error " + errorCode;
      }

      @Override
      public void notImplemented() {
        answer[0] = "notImplemented";
      }
    });
    shadowOf(Looper.getMainLooper()).idle();
    return answer[0];
  }

  /** The view on top of the activity's window: a splash container or a full-screen ad. */
  ViewGroup topOfWindow() {
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
  }

  /** Calls method with the one argument adSlotUniqueId. */
  Object callForId(String method, String adSlotUniqueId) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("adSlotUniqueId", adSlotUniqueId);
    return call(method, arguments);
  }
}
