/*
 * Declares the call that launches offers into induction and answers with text.
 */
package kd.tsc.tso.mservice.api.offer;

import java.util.List;

public interface OfferLaunchToInductionServiceApi {

    String launchToInduction(List<Long> offerIdList);
}
