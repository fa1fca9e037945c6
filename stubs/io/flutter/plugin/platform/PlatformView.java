// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
