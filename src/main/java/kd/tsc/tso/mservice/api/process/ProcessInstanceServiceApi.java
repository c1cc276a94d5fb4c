/*
 * Declares the call that starts a named process with string parameters.
 */
package kd.tsc.tso.mservice.api.process;

import java.util.Map;

public interface ProcessInstanceServiceApi {

    void startProcess(String processNum, Map<String, String> requestParam);
}
