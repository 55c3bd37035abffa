// Stand-in for Minecraft's PoseStack (the host, not shipped): a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {x offset, y offset, x scale, y scale}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] { 0, 0, 1, 1 }); }

    public float[] current() { return poses.peek(); }

    public void m_85836_() { poses.push(current().clone()); }

    public void m_85849_() { poses.pop(); }

    public void m_85841_(float x, float y, float z) {
        current()[2] *= x;
        current()[3] *= y;
    }

    public void m_252880_(float x, float y, float z) {
        current()[0] += current()[2] * x;
        current()[1] += current()[3] * y;
    }
}
