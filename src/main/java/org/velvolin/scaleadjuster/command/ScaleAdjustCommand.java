/*
 * Adds two branches under /height. gui sends OpenGuiPacket to a chosen player so that their client
 * opens the height screen. clear removes stored data through ScaleDataManager, either for one
 * player or, with allplayer, for everyone. Each branch needs permission level 2 and reports back
 * to the command source.
 */
package org.velvolin.scaleadjuster.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.velvolin.network.ModMessages;
import org.velvolin.network.OpenGuiPacket;
import org.velvolin.scaleadjuster.pehkui.ScaleDataManager;

public class ScaleAdjustCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each requires() sits on the gui or clear literal. Brigadier checks a node's requirement
        // before any of its children, so allplayer is covered by clear's level-2 check.
        dispatcher.register(Commands.m_82127_("height")
                .then(Commands.m_82127_("gui")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> {
                                    ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                    // This only sends a packet. The height is set later, when that
                                    // player confirms in the screen and their client sends
                                    // SetScalePacket.
                                    ModMessages.sendToPlayer(new OpenGuiPacket(), target);
                                    context.getSource().m_288197_(() -> Component.m_237113_("Gui Opened height screen for " + target.m_7755_().getString()), true);
                                    return 1;
                                })
                        )
                )
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> {
                                    ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                    // Only the ScaleDataManager record is removed; this method
                                    // does not change the player's current scale.
                                    ScaleDataManager.removePlayer(target.m_20148_());
                                    context.getSource().m_288197_(() -> Component.m_237113_("Reset height data for " + target.m_7755_().getString()), true);
                                    return 1;
                                })
                        )
                        // /height clear allplayer（清除所有玩家資料）
                        .then(Commands.m_82127_("allplayer")
                                .executes(context -> {
                                    // When the input matches a literal exactly, Brigadier takes
                                    // the literal over an argument. So "/height clear allplayer"
                                    // reaches this branch rather than being parsed as a player
                                    // name.
                                    ScaleDataManager.clearAll();
                                    context.getSource().m_288197_(() -> Component.m_237113_("§cAll Height data has been Clear Now"), true);
                                    return 1;
                                })
                        )
                )
        );
    }
}
