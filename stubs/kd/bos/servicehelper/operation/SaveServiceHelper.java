package kd.bos.servicehelper.operation;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Stand-in for the host platform's save service: a row without an id gets the next free id of
 * its entity, a new row joins its entity's rows; then the store is written back to host.data.
 */
public class SaveServiceHelper {

    public static DynamicObject[] save(DynamicObject[] dataEntities) {
        synchronized (BusinessDataServiceHelper.class) {
            for (DynamicObject row : dataEntities) {
                List<DynamicObject> rows = BusinessDataServiceHelper.rows(row.getEntityName());
                if (row.getLong("id") == 0L) {
                    row.set("id", rows.stream().mapToLong(other -> other.getLong("id")).max().orElse(0L) + 1);
                }
                if (!rows.contains(row)) {
                    rows.add(row);
                }
            }
            BusinessDataServiceHelper.write();
        }
        return dataEntities;
    }
}
