/*
 * Carries a reply given on the candidate's behalf: the result, a reject reason record, a free-text
 * reason and the actual reply date. OfferReplaceReplyService copies these fields onto each offer
 * letter. Only "1" accepts there; any other value, null included, refuses.
 */
package kd.tsc.tso.business.domain.offer.bo.oprecord;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;

public class OfferLetterReplaceReplyBO {

    /** "1" accepts, "2" refuses. */
    private String replyResult;

    private DynamicObject rejectReason;

    private String otherReasonDesc;

    private Date realReplyDate;

    public String getReplyResult() {
        return replyResult;
    }

    public void setReplyResult(String replyResult) {
        this.replyResult = replyResult;
    }

    public DynamicObject getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(DynamicObject rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getOtherReasonDesc() {
        return otherReasonDesc;
    }

    public void setOtherReasonDesc(String otherReasonDesc) {
        this.otherReasonDesc = otherReasonDesc;
    }

    public Date getRealReplyDate() {
        return realReplyDate;
    }

    public void setRealReplyDate(Date realReplyDate) {
        this.realReplyDate = realReplyDate;
    }
}
