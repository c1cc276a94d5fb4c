package kd.tsc.tspr.business.domain.intv.service.util;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Stand-in for the neighbouring application's query helper: an entity's rows that match the
 * filters, through the host's store.
 */
public class TsrbsHelper {

    public static int count(QFilter[] filters, String entityName) {
        return selectByFilter(filters, entityName).size();
    }

    public static List<DynamicObject> selectByFilter(QFilter[] filters, String entityName) {
        return Arrays.asList(BusinessDataServiceHelper.load(entityName, "id", filters));
    }
}
