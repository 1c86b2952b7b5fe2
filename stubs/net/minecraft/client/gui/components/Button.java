// Stand-in for Minecraft: a button, its own builder; pressing it runs its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Button(Component message, OnPress onPress) {
    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
