package kd.tsc.tso.business.domain.process.eip;

import java.util.List;
import java.util.Map;

import kd.bos.servicehelper.integration.IntegrationServiceHelper;
import kd.bos.threads.HostThreadPool;

public class EipProcessService {

    /**
     * Starts the integration process once for each parameter map, in the background.
     */
    public static void asynStart(String processNum, List<Map<String, String>> params) {
        HostThreadPool.execute(() -> params.forEach(param -> IntegrationServiceHelper.startProcess(processNum, param)));
    }
}
