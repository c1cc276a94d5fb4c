/*
 * Answers offer queries keyed by application-file id. Single-record lookups go through the shared
 * OfferServiceHelper singleton, filtering on "pindexes" (the id as a string) or on "appfile" plus
 * the not-deleted flag. The three status-list methods pack their arguments into a
 * GetOfferPeopleReqVO and pass it, with a status code, to getAppfileList. That method asks the
 * home-page service for matching offers and collects each offer's appfile id. getOfferJobInfoBatch
 * maps appfile ids to job ids, and acceptOffer resolves an offer's letter and hands it to
 * OfferLetterService.
 */
package kd.tsc.tso.mservice.service.offer;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.tsc.tso.business.domain.offer.helper.OfferLetterServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.business.domain.offer.service.letter.OfferLetterService;
import kd.tsc.tso.common.enums.offer.status.OfferLetterStatus;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;
import kd.tsc.tso.mservice.api.offer.OfferBaseServiceApi;
import kd.tsc.tso.mservice.vo.req.GetOfferPeopleReqVO;
import kd.tsc.tsrbs.common.enums.DeleteEnum;

/**
 * @description: 录用函相关public方法
 *
 **/

public class OfferBaseServiceImpl implements OfferBaseServiceApi {
    private static final Log logger = LogFactory.getLog(OfferBaseServiceImpl.class);

    /**
     * Static, so every instance of this class shares one home-page service; only getAppfileList
     * uses it.
     */
    private static final HomePageServiceApiImpl homePageService = new HomePageServiceApiImpl();

    private OfferLetterServiceHelper letterServiceHelper = OfferLetterServiceHelper.getInstance();

    private final OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    /**
     * Returns true when no offer's pindexes equals the id's string form. Unlike hasOfferData, the
     * filter does not check the delete flag, so a deleted offer still counts as present.
     */
    @Override
    public boolean isInvalid(Long appFileId) {
        logger.info("【OfferBaseServiceImpl】print isInvalid param \"{}\"", appFileId);
        QFilter qFilter = new QFilter("pindexes", "=", String.valueOf(appFileId));
        DynamicObject dynamicObject = offerServiceHelper.queryOne(qFilter.toArray());
        logger.info("【OfferBaseServiceImpl】print isInvalid value \"{}\" by \"{}\"", dynamicObject, appFileId);
        return dynamicObject == null;
    }

    /**
     * Returns true only when an offer with this appfile exists and its isdelete field equals the
     * NO_DELETE code.
     */
    @Override
    public boolean hasOfferData(Long appFileId) {
        logger.info("【OfferBaseServiceImpl】print hasOfferData param \"{}\"", appFileId);
        QFilter qFilter = new QFilter("appfile", "=", appFileId)
                .and(new QFilter("isdelete", "=", DeleteEnum.NO_DELETE.getCode()));
        DynamicObject dynamicObject = offerServiceHelper.queryOne(qFilter.toArray());
        logger.info("【OfferBaseServiceImpl】print hasOfferData value \"{}\" by \"{}\"", dynamicObject, appFileId);
        return dynamicObject != null;
    }

    /**
     * The four arguments are copied unchanged into the request VO, and the home-page service
     * filters on them; the result holds the appfile ids of offers with the PRE_APPLY status code.
     */
    @Override
    public List<Long> getPreApplyOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId) {
        GetOfferPeopleReqVO offerPeopleReqVO = new GetOfferPeopleReqVO();
        offerPeopleReqVO.setAll(isAll);
        offerPeopleReqVO.setRecruproc(recruproc);
        offerPeopleReqVO.setDatePeriodCode(datePeriodCode);
        offerPeopleReqVO.setBusunitId(busunitId);
        logger.info("【OfferBaseServiceImpl】getPreApplyOfferList param \"{}\"", offerPeopleReqVO);
        // An empty list comes back, never null, even when the home-page service finds nothing.
        List<Long> appfileList = getAppfileList(offerPeopleReqVO, OfferStatus.PRE_APPLY.getCode());
        logger.info("【OfferBaseServiceImpl】getPreApplyOfferList  return value \"{}\"", JSON.toJSONString(appfileList));
        return appfileList;
    }

    @Override
    public List<Long> getApplyingOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId) {
        GetOfferPeopleReqVO offerPeopleReqVO = new GetOfferPeopleReqVO();
        offerPeopleReqVO.setAll(isAll);
        offerPeopleReqVO.setRecruproc(recruproc);
        offerPeopleReqVO.setDatePeriodCode(datePeriodCode);
        offerPeopleReqVO.setBusunitId(busunitId);
        logger.info("【OfferBaseServiceImpl】getApplyingOfferList param \"{}\"", offerPeopleReqVO);
        // Same flow as getPreApplyOfferList, but with the APPLYING status code.
        List<Long> appfileList = getAppfileList(offerPeopleReqVO, OfferStatus.APPLYING.getCode());
        logger.info("【OfferBaseServiceImpl】getApplyingOfferList  return value \"{}\"", JSON.toJSONString(appfileList));
        return appfileList;
    }

    @Override
    public List<Long> getAlrSendOfferList(Boolean isAll, Long recruproc, String datePeriodCode, Long busunitId) {
        GetOfferPeopleReqVO offerPeopleReqVO = new GetOfferPeopleReqVO();
        offerPeopleReqVO.setAll(isAll);
        offerPeopleReqVO.setRecruproc(recruproc);
        offerPeopleReqVO.setDatePeriodCode(datePeriodCode);
        offerPeopleReqVO.setBusunitId(busunitId);
        logger.info("【OfferBaseServiceImpl】getAlrSendOfferList param \"{}\"", offerPeopleReqVO);
        // Same flow again, with the ALR_SEND code taken from OfferLetterStatus rather than
        // OfferStatus.
        List<Long> appfileList = getAppfileList(offerPeopleReqVO, OfferLetterStatus.ALR_SEND.getCode());
        logger.info("【OfferBaseServiceImpl】getAlrSendOfferList return value \"{}\"", JSON.toJSONString(appfileList));
        return appfileList;
    }

    /**
     * Builds appfile id → {"jobgrade", "joblevel", "jobscm"} ids from offers whose pindexes is in
     * the list. For example, an offer for appfile 10 with jobgrade id 5 and no joblevel gives {10:
     * {jobgrade: 5, jobscm: <scheme id>}}.
     */
    @Override
    public Map<Long, Map<String, Long>> getOfferJobInfoBatch(List<String> appfileIdList) {
        logger.info("【OfferBaseServiceImpl】print getOfferJobInfoBatch param \"{}\"", appfileIdList);
        QFilter qFilter = new QFilter("pindexes", "in", appfileIdList);
        String selectProperties = "joblevel,jobgrade,appfile,jobscm";
        DynamicObject[] offerObjs = offerServiceHelper.query(selectProperties, qFilter.toArray());
        // A null or empty query result returns a new empty map, so callers never receive null.
        if (offerObjs == null || offerObjs.length == 0) {
            return Maps.newHashMap();
        }
        Map<Long, Map<String, Long>> returnMap = Maps.newHashMapWithExpectedSize(offerObjs.length);
        for (DynamicObject offerObj : offerObjs) {
            Map<String, Long> jobInfoMap = Maps.newHashMapWithExpectedSize(8);
            if (offerObj.get("jobgrade") != null) {
                jobInfoMap.put("jobgrade", offerObj.getLong("jobgrade.id"));
            }
            if (offerObj.get("joblevel") != null) {
                jobInfoMap.put("joblevel", offerObj.getLong("joblevel.id"));
            }
            // Offers with neither a grade nor a level are left out of the map entirely, and jobscm
            // is added only alongside one of them.
            if (jobInfoMap.size() > 0) {
                jobInfoMap.put("jobscm", offerObj.getLong("jobscm.id"));
                // If two offers share an appfile id, the later one in query order overwrites the
                // earlier entry.
                returnMap.put(offerObj.getLong("appfile.id"), jobInfoMap);
            }
        }
        logger.info("【OfferBaseServiceImpl】print getOfferJobInfoBatch value \"{}\" by \"{}\"", returnMap, appfileIdList);
        return returnMap;
    }

    /**
     * 获取相关录用函数据
     */
    private List<Long> getAppfileList(GetOfferPeopleReqVO reqVO, Long offerStatus) {
        logger.info("【OfferBaseServiceImpl】getAppfileList param \"{}\" offerStatus \"{}\"", reqVO, offerStatus);
        // The home-page service applies the VO filters and the status; Optional below turns a null
        // result into an empty list.
        List<DynamicObject> offerList = homePageService.getFilterOfferList(reqVO, offerStatus);
        List<Long> appfileList = new LinkedList<>();
        Optional.ofNullable(offerList).ifPresent(dynamics -> setAppfileList(dynamics, appfileList));
        return appfileList;
    }

    /**
     * 设置返回的录用函关联的appfile数据信息
     */
    private void setAppfileList(List<DynamicObject> dynamicObjects, List<Long> appfileList) {
        // Offers whose appfile reference is null are skipped, so the list can be shorter than the
        // offer list; order follows the offer list.
        dynamicObjects.forEach(offerObj -> {
            DynamicObject appFileObj = offerObj.getDynamicObject("appfile");
            if (appFileObj != null) {
                appfileList.add(appFileObj.getLong("id"));
            }
        });
    }

    /**
     * Returns false for a null id or when no offer matches the pindexes filter. Otherwise it
     * returns whatever OfferLetterService.acceptOffer reports for the offer's letter id.
     */
    @Override
    public boolean acceptOffer(Long appFileId) {
        logger.info("OfferBaseServiceImpl.acceptOffer param \"{}\"", appFileId);
        if (appFileId == null) {
            return false;
        }
        QFilter qFilter = new QFilter("pindexes", "=", String.valueOf(appFileId));
        // Only the offerletter field is loaded, since only its id is needed below.
        DynamicObject offerObj = offerServiceHelper.queryOne("offerletter", qFilter.toArray());
        if (offerObj == null) {
            return false;
        }
        boolean acceptOffer = OfferLetterService.Singleton.INSTANCE.getInstance().acceptOffer(offerObj.getLong("offerletter.id"));
        logger.info("OfferBaseServiceImpl.acceptOffer result \"{}\" by \"{}\"", acceptOffer, appFileId);
        return acceptOffer;
    }
}
