/*
 * Fixed set of scanner colors, each pairing a serialized name with the hand it accepts and the geo
 * model, texture and glow texture resources used to draw it. The scanner models look these up
 * through getScannerColor() on the block entity or item, so a color's look is defined only here.
 */
package pp.time.poppyplaytimeremastered.grabpack.block;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;

public enum GrabpackScannerColor {
    /**
     * requiresLeftHand is true, so only the left hand matches.
     */
    BLUE(
            "blue",
            true,
            new ResourceLocation(ProjectPlaytime.MOD_ID, "geo/bluescanner.geo.json"),
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/bluescanner.png"),
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/bluescanner_glow.png")
    ),
    /**
     * requiresLeftHand is false, so only the right hand matches.
     */
    RED(
            "red",
            false,
            new ResourceLocation(ProjectPlaytime.MOD_ID, "geo/redscanner.geo.json"),
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/redscanner.png"),
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/redscanner_glow.png")
    );

    /**
     * Lowercase name returned by getSerializedName().
     */
    private final String serializedName;
    /**
     * Which hand this color accepts: true for left, false for right.
     */
    private final boolean requiresLeftHand;
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation glowTexture;

    GrabpackScannerColor(
            String serializedName,
            boolean requiresLeftHand,
            ResourceLocation model,
            ResourceLocation texture,
            ResourceLocation glowTexture
    ) {
        this.serializedName = serializedName;
        this.requiresLeftHand = requiresLeftHand;
        this.model = model;
        this.texture = texture;
        this.glowTexture = glowTexture;
    }

    /**
     * Plain equality test: BLUE.matchesHand(true) is true, RED.matchesHand(true) is false,
     * RED.matchesHand(false) is true.
     */
    public boolean matchesHand(boolean leftHand) {
        return this.requiresLeftHand == leftHand;
    }

    public String getSerializedName() {
        return this.serializedName;
    }

    public ResourceLocation getModel() {
        return this.model;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    public ResourceLocation getGlowTexture() {
        return this.glowTexture;
    }
}
