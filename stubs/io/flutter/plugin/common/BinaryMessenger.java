// Stand-in for Flutter's messenger (no registry here serves it): it keeps what each channel
// registers under the channel's name, where the Dart side reaches it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, Object> handlers = new HashMap<>();

  public void setMessageHandler(String channel, Object handler) {
    handlers.put(channel, handler);
  }

  /** What the platform side registered on this channel, or null. */
  @SuppressWarnings("unchecked")
  public <T> T getMessageHandler(String channel) {
    return (T) handlers.get(channel);
  }
}
