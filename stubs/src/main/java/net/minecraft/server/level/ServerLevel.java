// Host stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(long seed, Difficulty difficulty) { super(seed, difficulty); }

    // Every entity ticks; then the removed leave, unseen and (players) unseeing.
    public void m_8793_() {
        // Only entities tick here, while the game's level tick also runs time, weather and chunks.
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) {
                e.f_19797_++;
                e.m_8119_();
            }
        }
        List<Entity> gone = entities.stream().filter(Entity::m_213877_).toList();
        entities.removeAll(gone);
        for (Entity e : gone) {
            for (Entity other : entities) {
                if (other instanceof ServerPlayer player) e.m_6452_(player);
                if (e instanceof ServerPlayer player) other.m_6452_(player);
            }
        }
    }
}
