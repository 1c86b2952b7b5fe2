/*
 * Adds /height set <target> <height>, which needs permission level 2. It converts the 1..999 cm
 * value with ScaleCalculator, applies it with PehkuiIntegration and reports the change to the
 * command source. It shares the /height root with ScaleAdjustCommand, which CTUtility registers
 * first.
 */
package org.velvolin.scaleadjuster.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.velvolin.scaleadjuster.pehkui.PehkuiIntegration;
import org.velvolin.scaleadjuster.pehkui.ScaleCalculator;

public class HeightCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The "height" literal merges into the node that already exists, so this adds set
        // alongside gui and clear.
        dispatcher.register(
                Commands.m_82127_("height")
                        .then(
                                // /height set <玩家> <身高（1~999）>
                                Commands.m_82127_("set")
                                        .requires(source -> source.m_6761_(2))  // 權限等級 2
                                        .then(
                                                Commands.m_82129_("target", EntityArgument.m_91466_())
                                                        .then(
                                                                Commands.m_82129_("height", IntegerArgumentType.integer(1, 999))
                                                                        .executes(context -> {
                                                                            // Resolves the target argument to a single
                                                                            // ServerPlayer, who may be a different player from
                                                                            // the one running the command.
                                                                            ServerPlayer player = EntityArgument.m_91474_(context, "target");
                                                                            // IntegerArgumentType.integer(1, 999) rejects
                                                                            // out-of-range values while parsing, so height is
                                                                            // always 1..999 here. For example, "/height set
                                                                            // <player> 1000" fails before this lambda runs.
                                                                            int height = IntegerArgumentType.getInteger(context, "height");

                                                                            //  計算縮放倍數
                                                                            float scale = ScaleCalculator.calculateScale(height);

                                                                            //  設定身高
                                                                            PehkuiIntegration.setPlayerScale(player, scale);

                                                                            // 發送訊息
                                                                            context.getSource().m_288197_(
                                                                                    () -> Component.m_237113_("Set " + player.m_7755_().getString() + " Height: " + height + " cm"),
                                                                                    true
                                                                            );

                                                                            // Returning 1 reports one success to Brigadier.
                                                                            return 1;
                                                                        })
                                                        )
                                        )
                        )
        );
    }
}
