/*
 * Declares the call that applies a batch of offer replies, each one a map.
 */
package kd.tsc.tso.mservice.api.offer;

import java.util.List;
import java.util.Map;

public interface ReplyOfferServiceApi {

    void replyOffer(List<Map<String, Object>> paramList);
}
