package com.solnotec.util;

import java.util.Base64;

/**
 * Text form (Base64) of serialized events, so they can be kept in preferences joined by "#@%".
 */
public final class ByteStringCodec {
    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    public static Encoder encoder() {
        return ENCODER;
    }

    public static Decoder decoder() {
        return DECODER;
    }

    public static final class Encoder {
        public String encode(byte[] data) {
            return Base64.getEncoder().encodeToString(data);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.getDecoder().decode(text);
        }
    }
}
