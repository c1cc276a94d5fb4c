/*
 * Writes one reply onto the offer letter of each given offer. The reply result picks accepted or
 * refused, and the reason fields and reply date are copied as given. Offers are handled one by
 * one: load the offer, find its letter through the letter helper, save that letter, then move to
 * the next offer.
 */
package kd.tsc.tso.business.domain.offer.service.btnservice.replacereply;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tsc.tso.business.domain.offer.bo.oprecord.OfferLetterReplaceReplyBO;
import kd.tsc.tso.business.domain.offer.helper.OfferLetterServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.common.enums.offer.status.OfferLetterReplyStatus;

/**
 * Replies to offer letters on the candidate's behalf.
 */
public class OfferReplaceReplyService {

    private static final OfferReplaceReplyService INSTANCE = new OfferReplaceReplyService();

    private final OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    private final OfferLetterServiceHelper letterServiceHelper = OfferLetterServiceHelper.getInstance();

    public static OfferReplaceReplyService getInstance() {
        return INSTANCE;
    }

    public void replaceReply(List<Long> offerIds, OfferLetterReplaceReplyBO replyBO) {
        // Only "1" accepts; "2", any other text, or null refuses.
        OfferLetterReplyStatus replyStatus = "1".equals(replyBO.getReplyResult())
                ? OfferLetterReplyStatus.ALR_ACCEPT : OfferLetterReplyStatus.ALR_REFUSE;
        for (Long offerId : offerIds) {
            DynamicObject offer = offerServiceHelper.queryOne("offerletter", new QFilter("id", "=", offerId).toArray());
            DynamicObject letter = offer == null ? null : letterServiceHelper.queryLetter(offer.getLong("offerletter"));
            // A missing offer and an unloadable letter fail the same way. Letters of earlier
            // offers in the list are already saved when this throws.
            if (letter == null) {
                throw new KDBizException("Offer " + offerId + " has no offer letter.");
            }
            letter.set("replystatus", replyStatus.getCode());
            // The reason fields are copied whatever the result, so null values clear what the
            // letter held.
            letter.set("rejectreason", replyBO.getRejectReason());
            letter.set("otherreasondesc", replyBO.getOtherReasonDesc());
            letter.set("replytime", replyBO.getRealReplyDate());
            SaveServiceHelper.save(new DynamicObject[]{letter});
        }
    }
}
