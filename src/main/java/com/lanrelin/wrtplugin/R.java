package com.lanrelin.wrtplugin;

public final class R {
  private R() {}
}
