/*
 * Checks a list of offer ids before induction starts, then moves the passing offers into
 * induction. canExecute loads each offer, sorts it into pass or fail with a reason, and sets the
 * result type. endStartInduction sets status 3 on the offer objects that canExecute loaded and
 * saves them, so it must be given the result of an earlier canExecute call.
 */
package kd.tsc.tso.business.domain.moka.offer.induction;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tsc.tso.business.domain.offer.bo.OfferVerifyResult;
import kd.tsc.tso.business.domain.offer.bo.VerifyOfferFailedInfo;
import kd.tsc.tso.business.domain.offer.helper.OfferLetterServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.common.enums.offer.OfferVerifyResultEnum;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;

/**
 * Starts induction for offers whose letter was accepted.
 */
public class MkOfferStartInductionService {

    private static final MkOfferStartInductionService INSTANCE = new MkOfferStartInductionService();

    private final OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    private final OfferLetterServiceHelper letterServiceHelper = OfferLetterServiceHelper.getInstance();

    public static MkOfferStartInductionService getInstance() {
        return INSTANCE;
    }

    /**
     * Each offer passes when it exists, its letter was accepted and its induction has not started.
     */
    public OfferVerifyResult canExecute(List<Long> offerIds) {
        OfferVerifyResult result = new OfferVerifyResult();
        for (Long offerId : offerIds) {
            // One query per id. Status and offerletter are the only fields the checks read.
            DynamicObject offer = offerServiceHelper.queryOne("status,offerletter", new QFilter("id", "=", offerId).toArray());
            // The checks run in order and the first one that fails gives the reason, so a missing
            // offer never reaches the letter lookup. For example, an unknown id 3599 yields "Offer
            // 3599 does not exist;".
            String reason = offer == null ? "does not exist"
                    : !letterServiceHelper.isAccepted(offer) ? "has no accepted offer letter"
                    : OfferStatus.IN_INDUCTION.getCode() == offer.getLong("status") ? "has already started induction" : null;
            if (reason == null) {
                result.getPassOffers().add(offer);
            } else {
                result.getFailInfos().add(new VerifyOfferFailedInfo("Offer " + offerId + " " + reason + ";"));
            }
        }
        // No passes gives ALL_FAIL, and so does an empty id list. Passes with no failures give
        // ALL_PASS, and a mix gives PART_PASS.
        OfferVerifyResultEnum resultType = result.getPassOffers().isEmpty() ? OfferVerifyResultEnum.ALL_FAIL
                : result.getFailInfos().isEmpty() ? OfferVerifyResultEnum.ALL_PASS : OfferVerifyResultEnum.PART_PASS;
        result.setResultType(resultType.getCode());
        return result;
    }

    public void endStartInduction(OfferVerifyResult result) {
        // The loaded objects are changed in place and then saved in one batch. With no passed
        // offers, an empty array is handed to save.
        result.getPassOffers().forEach(offer -> offer.set("status", OfferStatus.IN_INDUCTION.getCode()));
        SaveServiceHelper.save(result.getPassOffers().toArray(new DynamicObject[0]));
    }
}
