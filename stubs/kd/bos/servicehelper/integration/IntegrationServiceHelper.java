package kd.bos.servicehelper.integration;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Stand-in for the host's integration platform: starting a process saves a row of
 * isc_process_instance with the process number and its parameters.
 */
public class IntegrationServiceHelper {

    private static final Log LOG = LogFactory.getLog(IntegrationServiceHelper.class);

    public static void startProcess(String processNum, Map<String, String> params) {
        DynamicObject instance = BusinessDataServiceHelper.newDynamicObject("isc_process_instance");
        instance.set("number", processNum);
        instance.set("params", params);
        SaveServiceHelper.save(new DynamicObject[]{instance});
        LOG.info("integration process {} started with {}", processNum, params);
    }
}
