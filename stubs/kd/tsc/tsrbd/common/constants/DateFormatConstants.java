package kd.tsc.tsrbd.common.constants;

import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the neighbouring application's date formats.
 */
public class DateFormatConstants {

    public static final DateTimeFormatter NORM_DATETIME_FORM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
}
