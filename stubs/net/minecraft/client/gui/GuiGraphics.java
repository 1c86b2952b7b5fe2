// Stand-in for Minecraft: records what is drawn, as text; a texture must be on the classpath.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text + " at " + x + "," + y);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        drawn.add(text + " at " + x + "," + y);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.namespace() + "/" + texture.path();
        // A missing texture throws here; Minecraft instead draws its missing-texture pattern.
        if (GuiGraphics.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
        drawn.add(path + " at " + x + "," + y + ", " + width + "x" + height);
    }
}
