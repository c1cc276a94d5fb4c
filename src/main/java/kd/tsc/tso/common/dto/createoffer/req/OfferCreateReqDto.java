/*
 * Holds one request to create an offer: the application file id, the business unit id and name,
 * and the candidate's name, email and phone. SocialRecruitService reads the file and unit fields
 * to build the offer and the contact fields to fill in the candidate. The file id also keys the
 * batch's file lookup.
 */
package kd.tsc.tso.common.dto.createoffer.req;

public class OfferCreateReqDto {

    private Long appFileId;

    private Long busunitId;

    private String busunitName;

    private String userName;

    private String email;

    private String phone;

    public Long getAppFileId() {
        return appFileId;
    }

    public void setAppFileId(Long appFileId) {
        this.appFileId = appFileId;
    }

    public Long getBusunitId() {
        return busunitId;
    }

    public void setBusunitId(Long busunitId) {
        this.busunitId = busunitId;
    }

    public String getBusunitName() {
        return busunitName;
    }

    public void setBusunitName(String busunitName) {
        this.busunitName = busunitName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
