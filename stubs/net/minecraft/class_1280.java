/* Stand-in for the game's damage arithmetic: damage reduced by armor, toughness and protection. */
package net.minecraft;

public class class_1280 {

    public static float method_5496(class_1309 wearer, float damage, class_1282 source, float armor, float toughness) {
        return damage / (1 + Math.max(armor + toughness, 0) / 20);
    }

    public static float method_5497(float damage, float protection) {
        return damage / (1 + Math.max(protection, 0) / 20);
    }
}
