/*
 * Runs each hit case on a plain living entity and on a player that keeps absorption in its own
 * field, checking absorption and health afterwards; fresh entities start at health 20.
 */
package bellalix.qed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import org.junit.jupiter.api.Test;

class EntityTest {

    static List<class_1309> entities(float absorption) {
        List<class_1309> entities = List.of(new class_1309(), new class_1657());
        entities.forEach(e -> e.method_6073(absorption));
        return entities;
    }

    static boolean hit(class_1309 entity, float damage, float absorption, float health) {
        boolean landed = entity.method_64397(null, null, damage);
        // Naming the class tells which entity failed.
        assertEquals(absorption, entity.method_6067(), entity.getClass().getName());
        assertEquals(health, entity.health, entity.getClass().getName());
        return landed;
    }

    @Test
    void absorptionTakesTheHit() {
        entities(10).forEach(e -> hit(e, 3, 7, 20));
        // No armor or protection leaves the 6 damage at 6: absorption 4 takes 4 and the other 2
        // comes off health, 20 to 18.
        entities(4).forEach(e -> hit(e, 6, 0, 18));
        entities(5).forEach(e -> hit(e, Float.POSITIVE_INFINITY, 0, -Float.POSITIVE_INFINITY));
    }

    @Test
    void nanIsIgnored() {
        for (class_1309 e : entities(5)) {
            e.method_6033(Float.NaN);
            e.method_6025(Float.NaN);
            e.method_6073(Float.NaN);
            assertFalse(hit(e, Float.NaN, 5, 20));
        }
    }
}
