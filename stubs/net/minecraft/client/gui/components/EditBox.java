// Stand-in for Minecraft: a text box; a value its filter refuses is not taken.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94144_(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public String m_94155_() {
        return value;
    }

    /**
     * Draws nothing in this stub; Minecraft's text box renders its border and text.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
