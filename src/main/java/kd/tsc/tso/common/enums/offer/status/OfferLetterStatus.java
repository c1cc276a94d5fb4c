/*
 * Send state of an offer letter, with its numeric code.
 */
package kd.tsc.tso.common.enums.offer.status;

public enum OfferLetterStatus {
    ALR_SEND(20L);

    private final Long code;

    OfferLetterStatus(Long code) {
        this.code = code;
    }

    public Long getCode() {
        return code;
    }
}
