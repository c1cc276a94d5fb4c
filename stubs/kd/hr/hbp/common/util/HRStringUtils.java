package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the HR platform's string utility, handed on to commons-lang3.
 */
public class HRStringUtils {

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean equals(String left, String right) {
        return StringUtils.equals(left, right);
    }
}
