/*
 * Clamps each server player's Pehkui base scale into the range 0 to 20 at the end of every player
 * tick, so a scale set by any path is pulled back within one tick.
 */
package org.velvolin.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

@Mod.EventBusSubscriber(modid = "velvolin")
public class ScaleLimiter {

    private static final float MAX = 20.0f;
    private static final float MIN = 0.0f;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player tick events fire in both the START and END phases. Filtering to END runs the
        // clamp once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        if (!(event.player instanceof ServerPlayer player)) return;

        // Pehkui 核心縮放數據
        ScaleData base = ScaleTypes.BASE.getScaleData(player);

        // Both checks use this single read. Example: a base scale of 25 is set to 20. Because MIN
        // is 0, the lower check only matters for negative scales.
        float current = base.getScale();

        if (current > MAX) {
            base.setScale(MAX);
        }

        if (current < MIN) {
            base.setScale(MIN);
        }
    }
}
