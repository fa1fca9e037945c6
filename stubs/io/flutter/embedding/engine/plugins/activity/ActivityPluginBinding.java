// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Holds only the activity, unlike Flutter's binding, which also registers result and permission
 * listeners.
 */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
