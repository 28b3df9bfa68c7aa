// Stand-in for GeckoLib 4's RawAnimation: named stages, each looped or played once.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animName) {
        stages.add("loop " + animName);
        return this;
    }

    public RawAnimation thenPlay(String animName) {
        stages.add("play " + animName);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawAnimation animation && animation.stages.equals(stages);
    }

    @Override
    public int hashCode() {
        return stages.hashCode();
    }
}
