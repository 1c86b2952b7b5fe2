// Stand-in for Minecraft: the one client. It prints each screen that opens, with what it drew, and closes.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public LocalPlayer f_91074_;
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Fixed 427x240 size and a single draw here; Minecraft sizes screens from the window and draws
     * them each frame.
     */
    public void m_91152_(Screen next) {
        if (screen != null) System.out.println("Screen closed: " + screen.title.getString());
        screen = next;
        if (next == null) return;
        next.init(this, 427, 240);
        GuiGraphics graphics = new GuiGraphics();
        next.m_88315_(graphics, 0, 0, 0.0F);
        System.out.println("Screen opened: " + next.title.getString() + ", drawn: " + graphics.drawn);
    }
}
