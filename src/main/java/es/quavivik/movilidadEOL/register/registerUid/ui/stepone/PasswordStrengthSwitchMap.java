/*
 * A lookup table from the ordinal of a Validator.PasswordStrength constant to a fixed case number.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import es.quavivik.movilidadEOL.utils.Validator;

public final class PasswordStrengthSwitchMap {
    /**
     * Sized to the enum's constant count. WEEK reads 1, MEDIUM 2 and STRONG 3, and any other
     * constant keeps the default 0.
     */
    public static final int[] $SwitchMap$es$awg$movilidadEOL$utils$PasswordStrengthChecker$Strength = new int[Validator.PasswordStrength.values().length];

    static {
        $SwitchMap$es$awg$movilidadEOL$utils$PasswordStrengthChecker$Strength[Validator.PasswordStrength.WEEK.ordinal()] = 1;
        $SwitchMap$es$awg$movilidadEOL$utils$PasswordStrengthChecker$Strength[Validator.PasswordStrength.MEDIUM.ordinal()] = 2;
        $SwitchMap$es$awg$movilidadEOL$utils$PasswordStrengthChecker$Strength[Validator.PasswordStrength.STRONG.ordinal()] = 3;
    }
}
