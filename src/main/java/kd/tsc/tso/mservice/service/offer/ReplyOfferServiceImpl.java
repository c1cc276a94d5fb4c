/*
 * Records offer replies on behalf of candidates from a list of parameter maps. replyOffer
 * validates the whole list first: any empty offerId, or any replyResult other than "1" or "2",
 * throws IllegalArgumentException before any offer is touched. Each map then becomes an
 * OfferLetterReplaceReplyBO, and OfferReplaceReplyService.replaceReply is called once per offer,
 * in list order.
 */
package kd.tsc.tso.mservice.service.offer;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tso.business.domain.offer.bo.oprecord.OfferLetterReplaceReplyBO;
import kd.tsc.tso.business.domain.offer.service.btnservice.replacereply.OfferReplaceReplyService;
import kd.tsc.tso.mservice.api.offer.ReplyOfferServiceApi;

public class ReplyOfferServiceImpl implements ReplyOfferServiceApi {

    /**
     * Shared singleton used for every reply.
     */
    private static final OfferReplaceReplyService SERVICE = OfferReplaceReplyService.getInstance();
    private static final Log logger = LogFactory.getLog(ReplyOfferServiceImpl.class);
    @Override
    public void replyOffer(List<Map<String, Object>> paramList) {
        logger.info("ReplyOfferServiceImpl#replyOffer_paramList:{}", paramList);
        boolean flag = paramList.stream().anyMatch(map -> HRObjectUtils.isEmpty(map.get("offerId")));
        if (flag) {
            logger.info("ReplyOfferServiceApi入参List中存在offerId为空的元素");
            throw new IllegalArgumentException("offerId is empty");
        }
        boolean invalidReplyResult = paramList.stream().anyMatch(map -> {
            // A missing replyResult becomes the string "null" and fails the check; an Integer 1
            // becomes "1" and passes.
            String result = String.valueOf(map.get("replyResult"));
            return !HRStringUtils.equals("1", result) && !HRStringUtils.equals("2", result);
        });
        if (invalidReplyResult) {
            logger.info("ReplyOfferServiceApi_replyResult参数不符合规范");
            throw new IllegalArgumentException("replyResult is invalid");
        }

        for (Map<String, Object> paramMap : paramList) {
            // offerId may be a Number or a numeric String. A non-numeric value throws
            // NumberFormatException here, after replies for earlier maps have already been sent.
            Long offerId = Long.valueOf(paramMap.get("offerId").toString());
            OfferLetterReplaceReplyBO replyBO = new OfferLetterReplaceReplyBO();
            //回复结果
            String replyResult = String.valueOf(paramMap.get("replyResult"));
            replyBO.setReplyResult(replyResult);
            //拒绝原因
            if (HRStringUtils.equals("2", replyResult)) {
                // With no rejectReason, a fixed record id is loaded instead; only the id field of
                // the tsrbd_recrursn record is read.
                long rejectReason = HRObjectUtils.isEmpty(paramMap.get("rejectReason")) ? 1050120L : Long.parseLong(paramMap.get("rejectReason").toString());
                DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(rejectReason, "tsrbd_recrursn", "id");
                replyBO.setRejectReason(dynamicObject);
            }
            //拒绝原因（其他）
            replyBO.setOtherReasonDesc(Objects.toString(paramMap.get("otherReasonDesc"), null));
            //实际回复时间
            Date realReplyDate = null != paramMap.get("realReplyDate") ? (Date) paramMap.get("realReplyDate") : new Date();
            replyBO.setRealReplyDate(realReplyDate);
            //回复Offer函
            SERVICE.replaceReply(Collections.singletonList(offerId), replyBO);
        }
    }
}
