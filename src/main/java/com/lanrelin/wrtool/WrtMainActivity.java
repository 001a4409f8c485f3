/*
 * Flutter host activity that keeps the default engine setup, then registers CsjAdService with the
 * engine and this activity.
 */
package com.lanrelin.wrtool;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class WrtMainActivity extends FlutterActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    // This runs after the superclass call, so it follows the default engine setup.
    CsjAdService.registerWith(flutterEngine,this);
  }

}
