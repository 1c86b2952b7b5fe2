/*
 * Opens a new ScaleAdjusterScreen on the client, replacing the current screen.
 */
package org.velvolin.client;

import net.minecraft.client.Minecraft;

import org.velvolin.client.screen.ScaleAdjusterScreen;

/**
 * 客戶端處理器
 */
public class ClientHandler {

    /**
     * 打開身高調整 GUI
     */
    public static void openGui() {
        Minecraft.m_91087_().m_91152_(new ScaleAdjusterScreen());
    }
}
