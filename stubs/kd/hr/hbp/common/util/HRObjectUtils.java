package kd.hr.hbp.common.util;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Stand-in for the HR platform's object utility, handed on to commons-lang3.
 */
public class HRObjectUtils {

    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }
}
