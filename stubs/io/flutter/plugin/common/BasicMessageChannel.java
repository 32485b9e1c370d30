// Stand-in for Flutter (io.flutter.plugin.common): a named channel to the Dart side. No Dart runs here, so sent
// messages get no answer; the last one sent is kept.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public final String name;
    public T lastSent;
    public MessageHandler<T> handler;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.name = name;
    }

    public void send(T message) {
        lastSent = message;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        this.handler = handler;
    }
}
