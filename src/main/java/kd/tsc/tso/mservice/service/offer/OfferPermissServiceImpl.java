/*
 * Checks whether operateCode is permitted on the offer-base entity "tso_somk_offerbase" within the
 * given application-file org, delegating to OfferPermService's verifyHasPerm and logging both the
 * request and the boolean result.
 */
package kd.tsc.tso.mservice.service.offer;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tso.business.domain.offer.service.OfferPermService;
import kd.tsc.tso.mservice.api.offer.OfferPermissServiceApi;

/**
 * @description: 录用函权限相关
 *
 **/

public class OfferPermissServiceImpl implements OfferPermissServiceApi {
    private static final Log logger = LogFactory.getLog(OfferPermissServiceImpl.class);

    @Override
    public boolean hasOfferPermiss(String operateCode, Long appFileOrgId) {
        logger.info("print request hasOfferPermission param \"{},{}\"", operateCode, appFileOrgId);
        boolean hasPermiss = OfferPermService.getInstance().verifyHasPerm(operateCode, "tso_somk_offerbase", appFileOrgId);
        logger.info("print hasOfferPermission result \"{}\"", hasPermiss);
        return hasPermiss;
    }

}
