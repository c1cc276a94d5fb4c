/*
 * Names the outcome of an offer check by code: 0 none passed, 1 some passed, 2 all passed.
 */
package kd.tsc.tso.common.enums.offer;

public enum OfferVerifyResultEnum {
    ALL_FAIL(0), PART_PASS(1), ALL_PASS(2);

    private final Integer code;

    OfferVerifyResultEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public static OfferVerifyResultEnum getEnumByCode(Integer code) {
        for (OfferVerifyResultEnum result : values()) {
            if (result.code.equals(code)) {
                return result;
            }
        }
        // Any other code, or null, gives null.
        return null;
    }
}
