/*
 * Offer states stored in the offer's status field; new offers start at 1.
 */
package kd.tsc.tso.common.enums.offer.status;

public enum OfferStatus {
    PRE_APPLY(1L), APPLYING(2L), IN_INDUCTION(3L);

    private final Long code;

    OfferStatus(Long code) {
        this.code = code;
    }

    public Long getCode() {
        return code;
    }
}
