// Stand-in for Forge's DistExecutor (the host, not shipped): runs code only on the side the host set.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The side the game runs on, set by the host. */
    public static Dist runningSide = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (runningSide == dist) toRun.get().run();
    }
}
