package kd.tsc.tspr.business.domain.util;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Stand-in for the licence server's check: it always refuses.
 */
public class ValidateUtils {

    public static Pair<Boolean, String> validateVerifyCert(String code, String entityName, int count) {
        return Pair.of(false, "No licence covers " + entityName + ".");
    }
}
