// Stand-in for Minecraft: a player on the server; its messages reach its client if it has one.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public LocalPlayer client;

    public ServerPlayer(GameProfile profile) {
        super(profile);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (client != null) client.m_5661_(message, actionBar);
        else super.m_5661_(message, actionBar);
    }
}
