// Stand-in for Pehkui: a kind of scale, with one ScaleData per entity.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class ScaleType {
    private final Map<Player, ScaleData> data = new WeakHashMap<>();

    public ScaleData getScaleData(Player entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData());
    }
}
