/*
 * Carries an offer people count request: the all flag, recruproc, the date period code and the
 * business unit id. It offers a validity check and a text form that prints all four fields.
 */
package kd.tsc.tso.mservice.vo.req;

public class GetOfferPeopleReqVO {

    private Boolean all;

    private Long recruproc;

    private String datePeriodCode;

    private Long busunitId;

    public Boolean getAll() {
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public Long getRecruproc() {
        return recruproc;
    }

    public void setRecruproc(Long recruproc) {
        this.recruproc = recruproc;
    }

    public String getDatePeriodCode() {
        return datePeriodCode;
    }

    public void setDatePeriodCode(String datePeriodCode) {
        this.datePeriodCode = datePeriodCode;
    }

    public Long getBusunitId() {
        return busunitId;
    }

    public void setBusunitId(Long busunitId) {
        this.busunitId = busunitId;
    }

    /**
     * All, recruproc and busunitId are read unchecked by the offer list, so each must be given.
     */
    public boolean isInvalid() {
        // datePeriodCode is not checked, so a request with a null period still counts as valid.
        return all == null || recruproc == null || busunitId == null;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "GetOfferPeopleReqVO{all=" + all + ", recruproc=" + recruproc + ", datePeriodCode=" + datePeriodCode
                + ", busunitId=" + busunitId + "}";
    }
}
