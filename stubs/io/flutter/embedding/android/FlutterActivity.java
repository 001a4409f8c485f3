// Stand-in for Flutter's Android embedding (no registry here serves it): the host that loads the
// app's Dart code. It creates the engine and lets the activity configure it, as the real one does
// before the Dart app runs.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine();
    configureFlutterEngine(flutterEngine);
  }

  /** Nothing to register here; subclasses add their plugins. */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  /** The engine the Dart side talks through. */
  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }
}
