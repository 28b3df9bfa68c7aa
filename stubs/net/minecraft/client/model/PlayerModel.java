// Stand-in for Minecraft 1.20.1's PlayerModel: the parts this mod poses and draws.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    public final ModelPart f_102810_ = new ModelPart();
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();
    public final ModelPart f_103374_ = new ModelPart();
    public final ModelPart f_103375_ = new ModelPart();

    public PlayerModel(boolean slim) {
    }
}
