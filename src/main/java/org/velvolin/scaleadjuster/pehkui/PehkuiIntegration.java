/*
 * Reads and sets a player's base Pehkui scale, logging any exception rather than throwing it, so
 * callers never see a failure from either method.
 */
package org.velvolin.scaleadjuster.pehkui;

import net.minecraft.world.entity.player.Player;

import org.velvolin.CTUtility;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class PehkuiIntegration {

    public static void setPlayerScale(Player player, float scale) {
        try {
            ScaleData scaleData = ScaleTypes.BASE.getScaleData(player);
            // This sets the target scale, and markForSync(true) flags the change for syncing; any
            // exception in these steps is only logged.
            scaleData.setTargetScale(scale);
            scaleData.markForSync(true);
        } catch (Exception e) {
            CTUtility.LOGGER.error("Failed to set scale for player: " + e.getMessage(), e);
        }
    }

    public static float getPlayerScale(Player player) {
        try {
            return ScaleTypes.BASE.getScaleData(player).getScale();
        } catch (Exception e) {
            CTUtility.LOGGER.error("Failed to get scale for player: " + e.getMessage(), e);
            // Callers get the unscaled value 1.0 whenever the lookup fails.
            return 1.0f;
        }
    }
}
