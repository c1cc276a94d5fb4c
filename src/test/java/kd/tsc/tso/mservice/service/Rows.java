package kd.tsc.tso.mservice.service;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Saves the rows that a test needs through the host's own calls. The store is shared by all
 * tests, so each test keeps to its own users and application files.
 */
public final class Rows {

    public static final String TODAY = LocalDate.now() + " 10:00:00";

    public static DynamicObject row(String entity, Object... namesAndValues) {
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }

    public static DynamicObject save(String entity, Object... namesAndValues) {
        DynamicObject row = row(entity, namesAndValues);
        SaveServiceHelper.save(new DynamicObject[]{row});
        return row;
    }

    /**
     * A live offer of the user on the application file, on an open position; more names and values follow.
     */
    public static DynamicObject offer(long appFileId, long user, Object... more) {
        DynamicObject appFile = row(null, "id", appFileId, "position", row(null, "positionstatus", "A"));
        List<Object> values = new ArrayList<>(Arrays.asList("appfile", appFile, "pindexes", String.valueOf(appFileId),
                "isdelete", "0", "applicant", row(null, "id", user), "deliver", List.of(row(null, "FBASEDATAID", user))));
        values.addAll(Arrays.asList(more));
        return save("tso_somk_offerbase", values.toArray());
    }

    public static DynamicObject letter(long replyStatus) {
        return save("tso_offerletter", "replystatus", replyStatus, "sendtime", TODAY);
    }
}
