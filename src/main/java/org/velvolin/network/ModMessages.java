/*
 * Creates the mod's single Forge network channel and registers its three packet types, each with
 * an encoder, a decoding constructor and a handler. The two send helpers route a packet either to
 * the server or to one chosen player. register must run before any send, because until then the
 * channel knows no message class.
 */
package org.velvolin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.velvolin.CTUtility;

/**
 * 模組的網路頻道
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";

    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(CTUtility.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        int id = 0;
        // Ids 0, 1 and 2 come from call order, so both sides must register these packets in this
        // same order.
        INSTANCE.registerMessage(id++, SetScalePacket.class, SetScalePacket::toBytes, SetScalePacket::new, SetScalePacket::handle);
        INSTANCE.registerMessage(id++, OpenGuiPacket.class, OpenGuiPacket::toBytes, OpenGuiPacket::new, OpenGuiPacket::handle);
        INSTANCE.registerMessage(id++, ScaleDonePacket.class, ScaleDonePacket::toBytes, ScaleDonePacket::new, ScaleDonePacket::handle);
    }

    // Client -> Server
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    // Server -> Client
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
