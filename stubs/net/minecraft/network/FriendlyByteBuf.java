// Stand-in for Minecraft: a packet's bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public record FriendlyByteBuf(ByteBuf source) {
    public int readInt() {
        return source.readInt();
    }

    public void writeInt(int value) {
        source.writeInt(value);
    }
}
