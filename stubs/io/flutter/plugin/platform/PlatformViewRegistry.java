// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        // A duplicate id replaces the first factory and returns false, unlike Flutter, which keeps
        // the first.
        return factories.put(viewTypeId, factory) == null;
    }

    /** Dart asks for a view: the factory creates it and, as the engine embeds it, its view is taken. */
    public PlatformView createView(String viewTypeId, Context context, int viewId, Object args) {
        PlatformView view = factories.get(viewTypeId).create(context, viewId, args);
        view.getView();
        return view;
    }
}
