/*
 * Counts the current user's offers that are not deleted, split by induction state, and returns a
 * map with the keys waitInduction and inInduction. Offers come from the offer helper, and each
 * offer not yet in induction costs one letter load through the letter helper.
 */
package kd.tsc.tso.business.domain.induction.service;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferLetterServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;
import kd.tsc.tsrbs.common.enums.DeleteEnum;

public class InductionFormService {

    private final OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    private final OfferLetterServiceHelper letterServiceHelper = OfferLetterServiceHelper.getInstance();

    /**
     * Over the current user's offers that are not deleted: how many wait to start induction
     * (letter accepted) and how many are in induction.
     */
    public Map<String, Integer> getInductionStatisticInfo() {
        QFilter filter = new QFilter("applicant", "=", UserServiceHelper.getCurrentUserId())
                .and("isdelete", "=", DeleteEnum.NO_DELETE.getCode());
        int waitInduction = 0;
        int inInduction = 0;
        // Only status and offerletter are loaded, and isAccepted reads offerletter, so that field
        // must stay in the list.
        for (DynamicObject offer : offerServiceHelper.query("status,offerletter", filter.toArray())) {
            // The in-induction test runs first, so such an offer counts once whatever its letter
            // says. An offer in any other status whose letter is not accepted is counted nowhere.
            // For example, statuses 2/accepted, 3/accepted and 2/pending give waitInduction 1 and
            // inInduction 1.
            if (OfferStatus.IN_INDUCTION.getCode() == offer.getLong("status")) {
                inInduction++;
            } else if (letterServiceHelper.isAccepted(offer)) {
                waitInduction++;
            }
        }
        Map<String, Integer> statistic = new HashMap<>();
        statistic.put("waitInduction", waitInduction);
        statistic.put("inInduction", inInduction);
        return statistic;
    }

    public enum Singleton {
        INSTANCE;

        private final InductionFormService instance = new InductionFormService();

        public InductionFormService getInstance() {
            return instance;
        }
    }
}
