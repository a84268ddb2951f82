/* Stand-in for the game's player, which keeps its own absorption and takes hits in its own methods. */
package net.minecraft;

public class class_1657 extends class_1309 {

    private float playerAbsorption;

    @Override
    public float method_6067() {
        return playerAbsorption;
    }

    @Override
    public void method_52544(float amount) {
        playerAbsorption = amount;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // The hit is always reported as landed; the game's player returns false for invulnerable
        // targets.
        method_6074(world, source, amount);
        return true;
    }

    @Override
    protected void method_6074(class_3218 world, class_1282 source, float amount) {
        amount = class_1280.method_5496(this, amount, source, armor, toughness);
        amount = class_1280.method_5497(amount, protection);
        float rest = Math.max(amount - method_6067(), 0);
        method_6073(method_6067() - (amount - rest));
        method_6033(health - rest);
    }
}
