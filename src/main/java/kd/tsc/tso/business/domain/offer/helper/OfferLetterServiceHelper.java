/*
 * Loads one offer letter at a time by id, reading only its reply status, send time and reply time.
 * From that it tells whether an offer's letter was accepted.
 */
package kd.tsc.tso.business.domain.offer.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tsc.tso.common.enums.offer.status.OfferLetterReplyStatus;

/**
 * Reads offer letters, the rows of tso_offerletter.
 */
public class OfferLetterServiceHelper {

    private static final OfferLetterServiceHelper INSTANCE = new OfferLetterServiceHelper();

    public static OfferLetterServiceHelper getInstance() {
        return INSTANCE;
    }

    public DynamicObject queryLetter(Long letterId) {
        return BusinessDataServiceHelper.loadSingle(letterId, "tso_offerletter", "replystatus,sendtime,replytime");
    }

    /**
     * Whether the offer's letter was accepted.
     */
    public boolean isAccepted(DynamicObject offer) {
        DynamicObject letter = queryLetter(offer.getLong("offerletter"));
        // A letter that cannot be loaded counts as not accepted, and only reply status 3 passes.
        return letter != null && OfferLetterReplyStatus.ALR_ACCEPT.getCode() == letter.getLong("replystatus");
    }
}
