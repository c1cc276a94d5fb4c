/*
 * Audit states of an offer, each keyed by a one-letter text code.
 */
package kd.tsc.tso.common.enums.offer.status;

public enum OfferAuditStatus {
    ALR_SUBMIT("B"), AUDITING("C"), WAIT_RESUBMIT("D");

    private final String code;

    OfferAuditStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
