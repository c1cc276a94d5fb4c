/*
 * Describes one created offer by its application file id, status and offer id. build starts an
 * empty instance, and each setter returns it so all three fields can be set in one chain.
 */
package kd.tsc.tso.common.dto.createoffer.resp;

public class OfferCreateRespDto {

    private Long appFileId;

    private Long offerStatus;

    private Long offerId;

    public static OfferCreateRespDto build() {
        return new OfferCreateRespDto();
    }

    public Long getAppFileId() {
        return appFileId;
    }

    public OfferCreateRespDto setAppFileId(Long appFileId) {
        this.appFileId = appFileId;
        return this;
    }

    public Long getOfferStatus() {
        return offerStatus;
    }

    public OfferCreateRespDto setOfferStatus(Long offerStatus) {
        this.offerStatus = offerStatus;
        return this;
    }

    public Long getOfferId() {
        return offerId;
    }

    public OfferCreateRespDto setOfferId(Long offerId) {
        this.offerId = offerId;
        return this;
    }
}
