/*
 * Declares offer lookups. These are two checks on one application file, id lists for three offer
 * stages filtered by scope, recruproc, period code and business unit, job info for a batch of
 * files, and accepting the offer on a file.
 */
package kd.tsc.tso.mservice.api.offer;

import java.util.List;
import java.util.Map;

public interface OfferBaseServiceApi {

    boolean isInvalid(Long appFileId);

    boolean hasOfferData(Long appFileId);

    List<Long> getPreApplyOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId);

    List<Long> getApplyingOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId);

    List<Long> getAlrSendOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId);

    Map<Long, Map<String, Long>> getOfferJobInfoBatch(List<String> appfileIdList);

    boolean acceptOffer(Long appFileId);
}
