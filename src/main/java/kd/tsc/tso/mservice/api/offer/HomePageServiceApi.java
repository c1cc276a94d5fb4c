/*
 * Declares two home page counts, each taking its request as a string.
 */
package kd.tsc.tso.mservice.api.offer;

import java.util.Map;

public interface HomePageServiceApi {

    Integer getOfferAuditNumberByDate(String requestParam);

    Map<String, Integer> getOfferPeopleNumber(String requestParam);
}
