package kd.tsc.tsrbs.common.utils;

/**
 * Stand-in for the neighbouring application's base utility.
 */
public class TSCBaseUtils {

    public static String getSelPropDot(String... names) {
        return String.join(".", names);
    }
}
