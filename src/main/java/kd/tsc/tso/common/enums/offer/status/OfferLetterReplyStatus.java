/*
 * Reply states of an offer letter, stored as these numeric codes in its replystatus field.
 */
package kd.tsc.tso.common.enums.offer.status;

public enum OfferLetterReplyStatus {
    PRE_REPLY(1L), ALR_OUTTIME(2L), ALR_ACCEPT(3L), ALR_REFUSE(4L);

    private final Long code;

    OfferLetterReplyStatus(Long code) {
        this.code = code;
    }

    public Long getCode() {
        return code;
    }
}
