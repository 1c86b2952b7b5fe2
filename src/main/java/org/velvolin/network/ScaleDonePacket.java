/*
 * An empty client-to-server packet. Its handler queues work on the server thread that records the
 * sender through ScaleDataManager.addPlayer, unless ScaleDataManager.hasCompleted already holds
 * the sender's m_20148_ value, so a resent packet adds no second entry.
 */
package org.velvolin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.velvolin.scaleadjuster.pehkui.ScaleDataManager;

/**
 * 從客戶端發送到服務端的封包
 * 用於記錄玩家已完成身高設定
 */
public class ScaleDonePacket {

    public ScaleDonePacket() {
    }

    // Decode: 沒有資料
    public ScaleDonePacket(FriendlyByteBuf buffer) {
    }

    // Encode: 沒有資料
    public void toBytes(FriendlyByteBuf buffer) {
    }

    // Handle: 在伺服器端處理封包
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // getSender is null when no server player sent the packet, and then nothing is
            // recorded.
            ServerPlayer player = context.getSender();
            if (player != null && !ScaleDataManager.hasCompleted(player.m_20148_())) {
                ScaleDataManager.addPlayer(player);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
