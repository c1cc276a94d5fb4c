/*
 * Declares the call that returns induction counts keyed by name.
 */
package kd.tsc.tso.mservice.api.induction;

import java.util.Map;

public interface InductionHomeServiceApi {

    Map<String, Integer> getInductionStatisticInfo();
}
