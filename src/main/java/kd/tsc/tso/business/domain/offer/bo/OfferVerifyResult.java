/*
 * Holds the outcome of an offer check: the offers that passed, one message for each offer that
 * failed, and a result type code. Both lists start empty, and their getters return the lists
 * themselves, so callers fill them in place.
 */
package kd.tsc.tso.business.domain.offer.bo;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class OfferVerifyResult {

    /** A code of OfferVerifyResultEnum. */
    private Integer resultType;

    private final List<VerifyOfferFailedInfo> failInfos = new ArrayList<>();

    private final List<DynamicObject> passOffers = new ArrayList<>();

    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public List<VerifyOfferFailedInfo> getFailInfos() {
        return failInfos;
    }

    public List<DynamicObject> getPassOffers() {
        return passOffers;
    }
}
