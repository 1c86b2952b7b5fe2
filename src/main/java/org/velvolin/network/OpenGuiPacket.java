/*
 * An empty server-to-client packet that carries no bytes, so encode and decode do nothing; its
 * handler queues ClientPacketHandler.handleOpenGui on the client's main thread and marks the
 * packet handled.
 */
package org.velvolin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 從服務端發送到客戶端的封包
 * 用於打開身高調整 GUI
 */
public class OpenGuiPacket {

    public OpenGuiPacket() {
    }

    // Decode: 沒有資料
    public OpenGuiPacket(FriendlyByteBuf buffer) {
    }

    // Encode: 沒有資料
    public void toBytes(FriendlyByteBuf buffer) {
    }

    // Handle: 在客戶端處理封包
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(ClientPacketHandler::handleOpenGui);
        context.setPacketHandled(true);
        return true;
    }
}
