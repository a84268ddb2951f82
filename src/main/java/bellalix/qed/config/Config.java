/*
 * Loads the properties file once, relative to the working directory, into one shared instance;
 * each getter reparses its key on every call, so a value that is not a float throws
 * NumberFormatException there.
 */
package bellalix.qed.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Settings from config/qed.properties in the game's directory; a missing file or key gives 0.
 */
public class Config {

    private static Config instance;

    private final Properties properties = new Properties();

    private Config() {
        try (InputStream in = Files.newInputStream(Path.of("config", "qed.properties"))) {
            properties.load(in);
        } catch (IOException e) {
            // No file: the defaults stay.
        }
    }

    public static synchronized Config getInstance() {
        // Synchronized, so concurrent first calls load the file only once; later edits to the file
        // are not seen.
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public float getPosInfDamageOnPosInfArmorValue() {
        return Float.parseFloat(properties.getProperty("posInfDamageOnPosInfArmorValue", "0"));
    }

    public float getNegInfDamageOnNegInfArmorValue() {
        return Float.parseFloat(properties.getProperty("negInfDamageOnNegInfArmorValue", "0"));
    }
}
