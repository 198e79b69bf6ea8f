// Host stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

// Neither flies nor swoops here.
public class Phantom extends Monster {
    public Phantom(EntityType<? extends Phantom> type, Level level) { super(type, level); }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }
}
