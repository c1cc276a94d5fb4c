/*
 * Declares the call that lists an offer's attachments by source code.
 */
package kd.tsc.tso.mservice.api.offer;

import java.util.List;
import java.util.Map;

public interface AttachmentServiceApi {

    List<Map<String, Object>> getOfferAttachmentList(Long appid, Integer attachmentSource);
}
