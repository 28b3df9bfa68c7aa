// Stand-in for GeckoLib 4's BakedGeoModel: the top-level bones of a geo file.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
