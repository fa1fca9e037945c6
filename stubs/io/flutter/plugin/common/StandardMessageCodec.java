// Stand-in for the Flutter embedding (the engine that hosts the plugins): no registry serves it.
// Messages stay in-process as objects, so this codec encodes nothing.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
