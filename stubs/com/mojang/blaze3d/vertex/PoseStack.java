// Stand-in for Minecraft 1.20.1's PoseStack over JOML: only the members this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose last = stack.peek();
        stack.push(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        stack.pop();
    }

    public Pose m_85850_() {
        return stack.peek();
    }

    public void m_252880_(float x, float y, float z) {
        stack.peek().pose.translate(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        stack.peek().pose.scale(x, y, z);
        // Normals take plain reciprocals here; Minecraft normalises them by a cube root and skips
        // positive uniform scales.
        stack.peek().normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
    }

    public void m_252781_(Quaternionf rotation) {
        stack.peek().pose.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
