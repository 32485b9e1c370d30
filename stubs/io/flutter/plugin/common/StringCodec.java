// Stand-in for Flutter (io.flutter.plugin.common): the UTF-8 string codec.
package io.flutter.plugin.common;

public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();
}
