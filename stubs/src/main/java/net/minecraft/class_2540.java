// Stand-in for Minecraft's PacketByteBuf (class_2540): VarInts and length-prefixed UTF-8 strings,
// written to its own bytes and read from the bytes it was made with.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int read;

    public class_2540(byte[] in) {
        this.in = in;
    }

    public byte[] written() {
        return out.toByteArray();
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    /**
     * No five-byte limit here; Minecraft throws on longer VarInts.
     */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in[read++];
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        out.writeBytes(bytes);
        return this;
    }

    /**
     * No maximum length is checked; Minecraft throws on longer strings.
     */
    public String method_19772() {
        int length = method_10816();
        read += length;
        return new String(in, read - length, length, StandardCharsets.UTF_8);
    }
}
