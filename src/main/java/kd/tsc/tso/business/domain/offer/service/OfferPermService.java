package kd.tsc.tso.business.domain.offer.service;

import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;

public class OfferPermService {

    private static final OfferPermService INSTANCE = new OfferPermService();

    public static OfferPermService getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the current user holds the permission item on the entity in the org.
     */
    public boolean verifyHasPerm(String operateCode, String entityName, Long orgId) {
        return PermissionServiceHelper.checkPermission(UserServiceHelper.getCurrentUserId(), orgId, entityName, operateCode);
    }
}
