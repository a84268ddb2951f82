/*
 * Checks class_1280's armor and protection reductions at their edges: NaN anywhere and zero damage
 * give 0, infinite damage on infinite armor gives the configured 7 or -3 down to toughness -8 but
 * stays infinite at -9, and ordinary inputs keep the plain reduction.
 */
package bellalix.qed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_1280;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DamageUtilTest {

    static final float INF = Float.POSITIVE_INFINITY, NAN = Float.NaN;

    @BeforeAll
    static void writeConfig() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config/qed.properties"), "posInfDamageOnPosInfArmorValue=7\nnegInfDamageOnNegInfArmorValue=-3\n");
    }

    static float armor(float damage, float armor, float toughness) {
        return class_1280.method_5496(null, damage, null, armor, toughness);
    }

    @Test
    void armorPositiveSide() {
        assertEquals(0, armor(NAN, 1, 1));
        assertEquals(0, armor(1, NAN, 1));
        assertEquals(0, armor(1, 1, NAN));
        assertEquals(0, armor(0, 1, 1));
        assertEquals(0, armor(INF, 1, -INF));
        assertEquals(INF, armor(INF, INF, -9));
        assertEquals(7, armor(INF, INF, -8));
        assertEquals(7, armor(INF, INF, 0));
        assertEquals(4, armor(4, INF, -8));
        // 10 / (1 + (10 + 10) / 20) = 5, the reduction left unchanged.
        assertEquals(5, armor(10, 10, 10));
    }

    @Test
    void armorNegativeSide() {
        assertEquals(-INF, armor(-INF, -INF, -9));
        assertEquals(-3, armor(-INF, -INF, -8));
        assertEquals(-3, armor(-INF, -INF, -7));
    }

    @Test
    void protection() {
        assertEquals(0, class_1280.method_5497(NAN, 1));
        assertEquals(0, class_1280.method_5497(1, NAN));
        assertEquals(5, class_1280.method_5497(10, 20));
    }
}
