/*
 * Gives the fixed message used when a file already has an offer.
 */
package kd.tsc.tso.common.constants.offer.multilanguage;

public class OfferCreateMutiLangConstants {

    public static String offerExist() {
        return "An offer already exists for this application file.";
    }
}
