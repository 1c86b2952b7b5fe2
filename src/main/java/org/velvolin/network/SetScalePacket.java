/*
 * Client-to-server message that carries a height in centimetres as one int. toBytes writes it and
 * the buffer constructor reads it back. handle runs on the server: it converts the height with
 * ScaleCalculator, applies it through PehkuiIntegration, and confirms the change to the player and
 * the log.
 */
package org.velvolin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.velvolin.CTUtility;
import org.velvolin.scaleadjuster.pehkui.PehkuiIntegration;
import org.velvolin.scaleadjuster.pehkui.ScaleCalculator;

/**
 * 從客戶端發送到服務端的封包
 * 用於設置玩家身高
 */
public class SetScalePacket {
    private final int height; // 身高（cm）

    public SetScalePacket(int height) {
        this.height = height;
    }

    // Decode: 從 Buffer 讀取資料
    public SetScalePacket(FriendlyByteBuf buffer) {
        // Must read exactly the one int that toBytes writes, in the same order and width.
        this.height = buffer.readInt();
    }

    // Encode: 將資料寫入 Buffer
    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(height);
    }

    // Handle: 在伺服器端處理封包
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Packet handlers are invoked off the main server thread, so the scale change is queued
        // onto that thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // This repeats the screen's 1..999 filter on the server, because the value arrives
            // straight from the client. A missing sender or an out-of-range height is dropped
            // without a reply.
            if (player != null && height >= 1 && height <= 999) {
                // 計算縮放倍數
                float scale = ScaleCalculator.calculateScale(height);

                // 設定身高
                PehkuiIntegration.setPlayerScale(player, scale);

                // 發送確認訊息給玩家
                player.m_5661_(
                        Component.m_237113_(String.format("§aHeight: %d cm Successfully resized", height, scale)),
                        true
                );

                CTUtility.LOGGER.info("Player {} set height to {} cm (scale: {}x)",
                        player.m_7755_().getString(), height, scale);
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        context.setPacketHandled(true);
        return true;
    }
}
