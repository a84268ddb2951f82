/* Stand-in for the game's living entity: health, absorption, armor, toughness and protection. */
package net.minecraft;

public class class_1309 {

    public float health = 20;
    public float absorption;
    public float armor;
    public float toughness;
    public float protection;

    public float method_6067() {
        return absorption;
    }

    public void method_6073(float amount) {
        method_52544(Math.max(amount, 0));
    }

    public void method_52544(float amount) {
        absorption = amount;
    }

    public void method_6033(float amount) {
        // Stored unclamped here; Minecraft clamps health to between zero and the maximum health.
        health = amount;
    }

    public void method_6025(float amount) {
        method_6033(health + amount);
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        method_6074(world, source, amount);
        return true;
    }

    protected void method_6074(class_3218 world, class_1282 source, float amount) {
        amount = class_1280.method_5496(this, amount, source, armor, toughness);
        amount = class_1280.method_5497(amount, protection);
        float rest = Math.max(amount - method_6067(), 0);
        method_6073(method_6067() - (amount - rest));
        method_6033(health - rest);
    }
}
