package kd.tsc.tsrbd.common.utils;

import java.time.DayOfWeek;
import java.time.LocalDate;

import kd.tsc.tsrbd.common.enums.DatePeriodEnum;

/**
 * Stand-in for the neighbouring application's date utility.
 */
public class DateUtils {

    /**
     * The period's first day: today, this week's Monday or the first of this month.
     */
    public static LocalDate getByPeriod(DatePeriodEnum period) {
        LocalDate today = LocalDate.now();
        switch (period) {
            case THIS_WEEK:
                return today.with(DayOfWeek.MONDAY);
            case THIS_MONTH:
                return today.withDayOfMonth(1);
            default:
                return today;
        }
    }

    public static String getDayStartTime(LocalDate day) {
        return day + " 00:00:00";
    }

    public static String getDayEndTime(LocalDate day) {
        return day + " 23:59:59";
    }
}
