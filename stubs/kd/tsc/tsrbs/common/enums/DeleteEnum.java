package kd.tsc.tsrbs.common.enums;

/**
 * Stand-in for the neighbouring application's deletion flag.
 */
public enum DeleteEnum {
    NO_DELETE("0");

    private final String code;

    DeleteEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
