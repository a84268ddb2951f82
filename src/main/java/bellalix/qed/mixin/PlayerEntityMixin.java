/*
 * Adds NaN guards to methods of class_1657 and rewrites the argument of calls to method_6073
 * inside its method_6074. Each guard cancels its method, or makes it report false, when the float
 * argument is NaN. Because the head guard on method_6074 runs first, a NaN amount never reaches
 * the wrapped call in that method.
 */
package bellalix.qed.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Shadow public abstract float method_6067();

    // Subtract the absorbed damage from the current absorption, never going below zero
    @WrapOperation(
            method = "method_6074",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6073(F)V")
    )
    private void wrapSetAbsorptionAmount(class_1657 instance, float amount, Operation<Void> original, @Local(index = 3) float damageBeforeAbsorbed) {
        // With no ordinal set, every method_6073 call in method_6074 is wrapped. The result never
        // drops below zero: method_6067 at 2 and a local of 5 give 2 - 2 = 0.
        original.call(instance, method_6067() - Math.min(damageBeforeAbsorbed, method_6067()));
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

    @Inject(
            method = "method_52544",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onSetAbsorptionAmount(float absorptionAmount, CallbackInfo ci) {
        // On NaN the method body is skipped, leaving whatever it would have changed as it was.
        if (Float.isNaN(absorptionAmount)) {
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
            cir.setReturnValue(false);
        }
    }
}
