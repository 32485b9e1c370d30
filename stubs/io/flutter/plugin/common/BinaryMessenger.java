// Stand-in for Flutter (io.flutter.plugin.common): the messenger a channel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
