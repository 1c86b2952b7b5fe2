// Stand-in for Minecraft: a text.
package net.minecraft.network.chat;

public record Component(String getString) {
    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
