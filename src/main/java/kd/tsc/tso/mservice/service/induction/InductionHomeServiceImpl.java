/*
 * Serves the home-page induction statistics by passing the call straight to the shared induction
 * form service and returning its name-to-count map unchanged.
 */
package kd.tsc.tso.mservice.service.induction;

import java.util.Map;

import kd.tsc.tso.business.domain.induction.service.InductionFormService;
import kd.tsc.tso.mservice.api.induction.InductionHomeServiceApi;

public class InductionHomeServiceImpl implements InductionHomeServiceApi {
    private InductionFormService inductionFormService = InductionFormService.Singleton.INSTANCE.getInstance();
    /**
     * 首页入职统计数量
     */
    @Override
    public Map<String,Integer> getInductionStatisticInfo() {
        return inductionFormService.getInductionStatisticInfo();
    }
}
