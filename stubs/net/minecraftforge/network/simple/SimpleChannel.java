// Stand-in for Forge's network: a loopback between the server and the one client. Each message is encoded
// into a FriendlyByteBuf, then decoded and handled by what is registered for it.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, BiConsumer<Object, ServerPlayer>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, (message, sender) -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(type.cast(message), buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoder.apply(buffer), () -> context);
        });
    }

    /** To the server, sent by the client's own player. */
    public void sendToServer(Object message) {
        deliver(message, Minecraft.m_91087_().f_91074_.server);
    }

    /** To a player's client: arrives only if that player sits at the client. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.server == target.target()) deliver(message, null);
    }

    private void deliver(Object message, ServerPlayer sender) {
        BiConsumer<Object, ServerPlayer> channel = messages.get(message.getClass());
        if (channel == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        channel.accept(message, sender);
    }
}
