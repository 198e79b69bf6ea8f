// Host stand-in.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12382_ = new SoundEvent(), f_11862_ = new SoundEvent();
}
