// Stand-in for Minecraft: a player; each message it gets is printed.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;

public class Player {
    private final GameProfile profile;

    public Player(GameProfile profile) {
        this.profile = profile;
    }

    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    public UUID m_20148_() {
        return profile.getId();
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Prints to standard output, while Minecraft shows the message in game.
        System.out.println("[" + profile.getName() + (actionBar ? ", action bar] " : "] ") + message.getString());
    }
}
