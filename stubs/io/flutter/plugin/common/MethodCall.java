// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
package io.flutter.plugin.common;

/**
 * Holds only the two fields, unlike Flutter's MethodCall, which also offers argument(key) and
 * hasArgument(key).
 */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
