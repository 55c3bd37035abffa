// Stand-in for Forge's IExtensionPoint (the host, not shipped): what a mod offers the loader.
package net.minecraftforge.fml;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

public interface IExtensionPoint<T extends Record> {
    record DisplayTest(Supplier<String> suppliedVersion, BiPredicate<String, Boolean> remoteVersionTest)
            implements IExtensionPoint<DisplayTest> {
    }
}
