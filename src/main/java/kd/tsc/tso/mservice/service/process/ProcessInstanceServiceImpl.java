/*
 * Implements the process-instance service API by passing each start request to EipProcessService's
 * asynchronous start.
 */
package kd.tsc.tso.mservice.service.process;

import java.util.Collections;
import java.util.Map;

import kd.tsc.tso.business.domain.process.eip.EipProcessService;
import kd.tsc.tso.mservice.api.process.ProcessInstanceServiceApi;

public class ProcessInstanceServiceImpl implements ProcessInstanceServiceApi {

    @Override
    public void startProcess(String processNum, Map<String, String> requestParam) {
        // The single parameter map is wrapped in a one-element immutable list, the form asynStart
        // accepts.
        EipProcessService.asynStart(processNum, Collections.singletonList(requestParam));
    }


}
