/*
 * Stand-in for the Fabric mod loader: as the system class loader it boots Mixin and MixinExtras,
 * adds the mixin configs that every fabric.mod.json names, and defines the game's and the mod's
 * classes through the Mixin transformer.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;

public class MixinHost extends ClassLoader {

    private static boolean booted;

    public MixinHost(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.startsWith("bellalix.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            boot();
            byte[] bytes = HostService.transformer.transformClassBytes(name, name, HostService.read(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private synchronized void boot() throws ClassNotFoundException {
        if (booted) {
            return;
        }
        booted = true;
        MixinBootstrap.init();
        try {
            for (URL url : Collections.list(getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                    // Each entry must be a plain string and every mod file must have a mixins
                    // array here; Fabric also accepts entries given as objects with a config and
                    // an environment, and mods without mixins.
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new ClassNotFoundException("fabric.mod.json", e);
        }
        MixinExtrasBootstrap.init();
        HostService.phases.accept(Phase.DEFAULT);
    }
}
