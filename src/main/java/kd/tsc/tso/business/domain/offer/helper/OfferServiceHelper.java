/*
 * Loads offer rows through the platform data helper. query returns all matches and queryOne the
 * first of them. getValidDynamicObjectByAppIdList finds the offers on a set of application files
 * and leaves out deleted ones.
 */
package kd.tsc.tso.business.domain.offer.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tsc.tsrbs.common.enums.DeleteEnum;

/**
 * Reads offers, the rows of tso_somk_offerbase.
 */
public class OfferServiceHelper {

    public static final String OFFER_ENTITY = "tso_somk_offerbase";

    private static final OfferServiceHelper INSTANCE = new OfferServiceHelper();

    public static OfferServiceHelper getInstance() {
        return INSTANCE;
    }

    public DynamicObject queryOne(QFilter[] filters) {
        // Loads only the id field.
        return queryOne("id", filters);
    }

    /**
     * The first matching offer, or null.
     */
    public DynamicObject queryOne(String selectProperties, QFilter[] filters) {
        DynamicObject[] offers = query(selectProperties, filters);
        // Every match is loaded before the first is taken, so the filters should narrow the result
        // to one row. With no match the result is null.
        return offers.length == 0 ? null : offers[0];
    }

    public DynamicObject[] query(String selectProperties, QFilter[] filters) {
        return BusinessDataServiceHelper.load(OFFER_ENTITY, selectProperties, filters);
    }

    /**
     * The offers, not deleted, on these application files.
     */
    public DynamicObject[] getValidDynamicObjectByAppIdList(List<Long> appFileIds) {
        // Only id and appfile are loaded.
        QFilter filter = new QFilter("appfile", "in", appFileIds).and("isdelete", "=", DeleteEnum.NO_DELETE.getCode());
        return query("id,appfile", filter.toArray());
    }
}
