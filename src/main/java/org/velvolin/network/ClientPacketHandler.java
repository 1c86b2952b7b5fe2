/*
 * Client-only handler for the open-GUI packet. It swaps the current screen for a new
 * ScaleAdjusterScreen, which keeps the screen class out of server-side loading.
 */
package org.velvolin.network;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.velvolin.client.screen.ScaleAdjusterScreen;

@OnlyIn(Dist.CLIENT)  // 確保不會在伺服器端載入
public class ClientPacketHandler {

    public static void handleOpenGui() {
        Minecraft.m_91087_().m_91152_(new ScaleAdjusterScreen());
    }
}
