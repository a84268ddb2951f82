/*
 * Adds NaN guards to methods of class_1309 and rewrites the argument of one call inside
 * method_6074. Each guard cancels its method, or makes it report false, when the float argument is
 * NaN, so a NaN never reaches these methods' bodies. The wrapped call gets a value built from
 * method_6067 and a local of method_6074, and the original call then applies it.
 */
package bellalix.qed.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Shadowed so the wrapper can read this entity's own method_6067 value.
     */
    @Shadow public abstract float method_6067();

    // Subtract the absorbed damage from the current absorption, never going below zero
    @WrapOperation(
            method = "method_6074",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6073(F)V", ordinal = 0)
    )
    private void wrapSetAbsorptionAmount(class_1309 instance, float absorptionAmount, Operation<Void> original, @Local(index = 3) float damageBeforeAbsorbed) {
        // The argument the original code chose is ignored, and the min keeps the result at zero or
        // above: with method_6067 at 4, a local of 6 gives 0 and a local of 3 gives 1. Only the
        // first such call (ordinal 0) is wrapped, and index 3 is a raw local slot of the target
        // method.
        original.call(instance, method_6067() - Math.min(damageBeforeAbsorbed, method_6067()));
    }

    @Inject(
            method = "method_6073",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void onSetAbsorptionAmount(float absorptionAmount, CallbackInfo ci) {
        if (Float.isNaN(absorptionAmount)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_6033",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void onSetHealth(float health, CallbackInfo ci) {
        if (Float.isNaN(health)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_6025",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void onHeal(float amount, CallbackInfo ci) {
        if (Float.isNaN(amount)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_64397",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (Float.isNaN(amount)) {
            // Setting false cancels method_64397 before its body runs.
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = "method_6074",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onApplyDamage(class_3218 world, class_1282 source, float amount, CallbackInfo ci) {
        if (Float.isNaN(amount)) {
            ci.cancel();
        }
    }
}
