/*
 * Maps a height in centimetres to a scale factor by checking fixed upper bounds in ascending
 * order.
 */
package org.velvolin.scaleadjuster.pehkui;

public class ScaleCalculator {

    public static float calculateScale(int heightCm) {
        if (heightCm <= 145) return 0.8f;
        if (heightCm <= 150) return 0.85f;
        if (heightCm <= 154) return 0.9f;
        if (heightCm <= 159) return 0.95f;
        // The bounds are inclusive, so 160 passes the 159 check and gets 1.0, while zero or
        // negative heights get 0.8.
        if (heightCm <= 165) return 1.0f;
        if (heightCm <= 170) return 1.03f;
        if (heightCm <= 179) return 1.06f;
        if (heightCm <= 184) return 1.08f;
        return 1.11f; // 185+ cm
    }
}
