// Stand-in for Minecraft: a screen of the client, with its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    public final List<Object> children = new ArrayList<>();
    protected Minecraft f_96541_;
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * Draws nothing here; Minecraft's Screen renders every added renderable widget.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Draws nothing here; Minecraft's draws the screen background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_7043_() {
        return true;
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    protected <T> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T> T m_142416_(T widget) {
        return m_7787_(widget);
    }
}
