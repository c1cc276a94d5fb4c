/*
 * Accepts a pending offer letter. acceptOffer loads the letter through the letter helper, sets
 * reply status 3 with the current time as reply time, and saves it.
 */
package kd.tsc.tso.business.domain.offer.service.letter;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferLetterServiceHelper;
import kd.tsc.tso.common.enums.offer.status.OfferLetterReplyStatus;

public class OfferLetterService {

    private final OfferLetterServiceHelper letterServiceHelper = OfferLetterServiceHelper.getInstance();

    /**
     * Accepts a letter that waits for its reply; a missing letter, or one in any other state, gives false.
     */
    public boolean acceptOffer(Long letterId) {
        DynamicObject letter = letterServiceHelper.queryLetter(letterId);
        // Only status 1 passes. A second call on the same letter finds status 3 and returns false
        // without saving.
        if (letter == null || OfferLetterReplyStatus.PRE_REPLY.getCode() != letter.getLong("replystatus")) {
            return false;
        }
        letter.set("replystatus", OfferLetterReplyStatus.ALR_ACCEPT.getCode());
        letter.set("replytime", new Date());
        SaveServiceHelper.save(new DynamicObject[]{letter});
        return true;
    }

    public enum Singleton {
        INSTANCE;

        private final OfferLetterService instance = new OfferLetterService();

        public OfferLetterService getInstance() {
            return instance;
        }
    }
}
