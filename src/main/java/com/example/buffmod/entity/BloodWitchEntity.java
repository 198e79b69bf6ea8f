/*
 * Adds nothing to Witch; its own class and entity type keep it apart from plain witches in
 * registration and in lookups by class.
 */
package com.example.buffmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.Level;

public class BloodWitchEntity extends Witch {

    public BloodWitchEntity(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }
}
