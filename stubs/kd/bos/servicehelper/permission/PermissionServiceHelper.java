package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Stand-in for the host platform's permission check: grants are rows of perm_grant
 * (user, org, entity, permitem).
 */
public class PermissionServiceHelper {

    public static boolean checkPermission(long userId, Long orgId, String entityNum, String permItem) {
        QFilter filter = new QFilter("user", "=", userId).and("org", "=", orgId)
                .and("entity", "=", entityNum).and("permitem", "=", permItem);
        return BusinessDataServiceHelper.load("perm_grant", "id", filter.toArray()).length > 0;
    }
}
