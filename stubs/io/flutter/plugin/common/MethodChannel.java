// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.methodHandlers.put(name, handler);
    }

    /** Sends a call to Dart; it is dropped when Dart has no handler on this channel. */
    public void invokeMethod(String method, Object arguments) {
        // Calls Dart's handler at once with a null result, unlike Flutter, which delivers the call
        // asynchronously.
        MethodCallHandler handler = messenger.dartHandlers.get(name);
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), null);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
