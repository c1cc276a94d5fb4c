/*
 * Wraps the failure message for one offer that did not pass a check.
 */
package kd.tsc.tso.business.domain.offer.bo;

public class VerifyOfferFailedInfo {

    private final String failedMsg;

    public VerifyOfferFailedInfo(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public String getFailedMsg() {
        return failedMsg;
    }
}
