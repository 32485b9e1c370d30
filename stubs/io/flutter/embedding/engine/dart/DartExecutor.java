// Stand-in for Flutter (io.flutter.embedding.engine.dart): runs no Dart; remembers that an entry point was asked for.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }

    public boolean executing;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executing = true;
    }
}
