// Host stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /**
     * Only two attributes; Minecraft players also get speed and luck.
     */
    private static final EntityType<ServerPlayer> TYPE = new EntityType<>(null, 0.6F, 1.8F,
        new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 1.0D).m_22265_());

    public ServerPlayer(Level level) { super(TYPE, level); }
}
