/*
 * Steps in at the head of two static methods of class_1280 to give fixed results for NaN, zero and
 * infinite inputs. method_5496 answers NaN, zero and infinite damage itself, plus a few
 * infinite-armor cases, and lets other finite inputs fall through to its original body. Two of
 * those results come from Config.getInstance(), so config changes what infinite damage yields
 * against infinite armor. method_5497 only intercepts NaN.
 */
package bellalix.qed.mixin;

import bellalix.qed.config.Config;

import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1280.class)
public class DamageUtilMixin {

    @Inject(
            method = "method_5496",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private static void onGetDamageLeft
            (class_1309 armorWearer, float damageAmount, class_1282 damageSource, float armor, float armorToughness, CallbackInfoReturnable<Float> cir) {
        // NaN inputs or zero damage deal nothing
        if (Float.isNaN(damageAmount) || Float.isNaN(armor) || Float.isNaN(armorToughness) || damageAmount == 0) {
            cir.setReturnValue(0.0f);
            return;
        }
        // Infinite damage against infinite toughness of either sign yields 0, so past here
        // toughness is finite whenever damage is infinite.
        if (Float.isInfinite(damageAmount) && Float.isInfinite(armorToughness)) {
            cir.setReturnValue(0.0f);
            return;
        }
        if (damageAmount > 0) {
            if (Float.isInfinite(damageAmount)) {
                // Armor at either infinity with toughness below -8 passes infinite damage through
                // unchanged; e.g. +inf damage, -inf armor and toughness -10 return +inf.
                if (armor == Float.NEGATIVE_INFINITY && armorToughness < -8) {
                    cir.setReturnValue(damageAmount);
                } else if (armor == Float.POSITIVE_INFINITY && armorToughness < -8) {
                    cir.setReturnValue(damageAmount);
                } else {
                    // Only +inf armor with toughness of -8 or more gets the configured value;
                    // finite armor returns the infinite damage as is.
                    cir.setReturnValue(armor == Float.POSITIVE_INFINITY ? Config.getInstance().getPosInfDamageOnPosInfArmorValue() : damageAmount);
                }
                return;
            } else {
                if (armor == Float.POSITIVE_INFINITY && armorToughness == -8) {
                    cir.setReturnValue(damageAmount);
                    return;
                }
                // Any other finite damage returns without a value, so the call is not cancelled
                // and the original method computes the result.
                return;
            }
        } else {
            // Negative damage mirrors the branch above with the two armor infinities swapped.
            if (Float.isInfinite(damageAmount)) {
                if (armor == Float.POSITIVE_INFINITY && armorToughness < -8) {
                    cir.setReturnValue(damageAmount);
                } else if (armor == Float.NEGATIVE_INFINITY && armorToughness < -8) {
                    cir.setReturnValue(damageAmount);
                } else {
                    cir.setReturnValue(armor == Float.NEGATIVE_INFINITY ? Config.getInstance().getNegInfDamageOnNegInfArmorValue() : damageAmount);
                }
                return;
            } else {
                if (armor == Float.NEGATIVE_INFINITY && armorToughness == -8) {
                    cir.setReturnValue(damageAmount);
                    return;
                }
                return;
            }
        }
    }

    @Inject(
            method = "method_5497",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private static void onGetInflictedDamage(float damageDealt, float protection, CallbackInfoReturnable<Float> cir) {
        if (Float.isNaN(damageDealt) || Float.isNaN(protection)) {
            cir.setReturnValue(0.0f);
        }
    }
}
