package kd.tsc.tsrbd.common.enums;

/**
 * Stand-in for the neighbouring application's home-page periods.
 */
public enum DatePeriodEnum {
    TODAY("today"), THIS_WEEK("week"), THIS_MONTH("month");

    private final String code;

    DatePeriodEnum(String code) {
        this.code = code;
    }

    public static DatePeriodEnum getByCode(String code) {
        for (DatePeriodEnum period : values()) {
            if (period.code.equals(code)) {
                return period;
            }
        }
        return null;
    }
}
