// Stand-in for Pehkui: an entity's scale. A target is taken at once.
package virtuoel.pehkui.api;

public class ScaleData {
    private float scale = 1.0F;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTargetScale(float scale) {
        this.scale = scale;
    }

    public void markForSync(boolean sync) {
    }
}
