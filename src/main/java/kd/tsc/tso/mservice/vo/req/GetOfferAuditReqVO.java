/*
 * Carries the date period code of an audit count request. The request is invalid when that code is
 * null or empty; a code of spaces still passes.
 */
package kd.tsc.tso.mservice.vo.req;

import org.apache.commons.lang3.StringUtils;

public class GetOfferAuditReqVO {

    private String datePeriodCode;

    public String getDatePeriodCode() {
        return datePeriodCode;
    }

    public void setDatePeriodCode(String datePeriodCode) {
        this.datePeriodCode = datePeriodCode;
    }

    public boolean isInvalid() {
        return StringUtils.isEmpty(datePeriodCode);
    }
}
