// Stand-in for Flutter (io.flutter.plugin.common): message codec type.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
