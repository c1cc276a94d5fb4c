/*
 * Gives the fixed message shown once induction has started.
 */
package kd.tsc.tso.common.constants.offer.multilanguage;

public class InductionOpMultiLangConstants {

    public static String successIdcStart() {
        return "Induction started.";
    }
}
