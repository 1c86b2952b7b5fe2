// Stand-in for Pehkui.
package virtuoel.pehkui.api;

public class ScaleTypes {
    public static final ScaleType BASE = new ScaleType();
}
