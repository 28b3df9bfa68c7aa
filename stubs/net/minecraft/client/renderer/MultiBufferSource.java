// Stand-in for Minecraft 1.20.1's MultiBufferSource; its BufferSource records the vertices written and the GeckoLib bones drawn, in order, for a test to read.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Bone> bones = new ArrayList<>();

        public record Vertex(RenderType type, Vector3f position, int red, int green, int blue, int alpha) {
        }

        public record Bone(String name, RenderType type, Matrix4f pose) {
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return new VertexConsumer() {
                private Vector3f position;
                private int[] color = {255, 255, 255, 255};

                @Override
                public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    position = pose.transformPosition(new Vector3f(x, y, z));
                    return this;
                }

                @Override
                public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
                    color = new int[] {red, green, blue, alpha};
                    return this;
                }

                // Normals are dropped, unlike Minecraft's buffers, which store them per vertex.
                @Override
                public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
                    return this;
                }

                @Override
                public void m_5752_() {
                    vertices.add(new Vertex(renderType, position, color[0], color[1], color[2], color[3]));
                }
            };
        }
    }
}
