/*
 * Creates social-recruitment offers in bulk from a JSON array of requests and answers with a JSON
 * array of results. Input is parsed, validated and checked against existing offers before anything
 * is built. Each request then yields an offer object with candidate data attached, shared base
 * data is fetched for the whole batch, and the create service initialises all offers together.
 * Every response item reports the app file, the offer id and the pre-apply status, in request
 * order.
 */
package kd.tsc.tso.mservice.service.offer;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.business.domain.offer.service.createoffer.OfferCreateService;
import kd.tsc.tso.business.domain.offer.service.createoffer.SocialRecruitService;
import kd.tsc.tso.common.constants.offer.multilanguage.OfferCreateMutiLangConstants;
import kd.tsc.tso.common.dto.createoffer.req.OfferCreateReqDto;
import kd.tsc.tso.common.dto.createoffer.resp.OfferCreateRespDto;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;

import org.apache.commons.lang3.time.StopWatch;

/**
 * 用于社招录用提交
 */
public class CreateSocialOfferServiceImpl extends AbstractCreateOfferService {

    private static final Log logger = LogFactory.getLog(CreateSocialOfferServiceImpl.class);

    private OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    private SocialRecruitService socialService = SocialRecruitService.Singleton.INSTANCE.getInstance();

    private OfferCreateService createService = OfferCreateService.Singleton.INSTANCE.getInstance();


    @Override
    public String createOfferBatch(String requestParam) {
        // The inherited call runs before any parsing, and its return value is discarded.
        super.createOfferBatch(requestParam);
        StopWatch stopWatch = startWatchTime();
        List<OfferCreateReqDto> reqVos = JSON.parseArray(requestParam, OfferCreateReqDto.class);
        // Input that parses to no requests returns null, not an empty JSON array, and skips
        // validation.
        if (reqVos == null || reqVos.isEmpty()) {
            return null;
        }
        // Throws before any offer object is built if any app file already has a valid offer, so at
        // this stage the batch succeeds or fails as a whole.
        checkLegality(reqVos);
        List<DynamicObject> offerDynamicObList = Lists.newLinkedList();
        reqVos.forEach(reqVo ->{
            // The candidate step receives the offer object just built, so it has to follow
            // initOfferDynamicOb for the same request.
            DynamicObject offerDynamicOb = socialService.initOfferDynamicOb(reqVo);
            socialService.initCandidateDyOb(reqVo,offerDynamicOb);
            offerDynamicObList.add(offerDynamicOb);
        });

        Map<String, List<DynamicObject>> otherDynamicMap = socialService.getOfferBaseInfo(offerDynamicObList, reqVos);
        // The ids for the response are read from the offer objects only after this batch
        // initialisation.
        createService.initOfferBatch(offerDynamicObList,otherDynamicMap);
        List<OfferCreateRespDto> respList = Lists.newLinkedList();
        offerDynamicObList.forEach(offerDynamicOb ->{
           respList.add(getOfferCreateRespVo(offerDynamicOb));
        });
        stopWatchTime(stopWatch);
        return JSON.toJSONString(respList);
    }


    /**
     * Missing fields are only logged, so a request with blanks still passes and goes on to
     * creation.
     */
    private void checkValid(OfferCreateReqDto reqVo) {
        if(reqVo.getAppFileId() == null){
            logger.error("appFileId is null");
        }
        if(reqVo.getBusunitId() == null){
            logger.error("busunitId is null");
        }
        if(HRStringUtils.isEmpty(reqVo.getBusunitName())){
            logger.error("busunitName is empty");
        }
        if(HRStringUtils.isEmpty(reqVo.getUserName())){
            logger.error("userName is empty");
        }
        if(HRStringUtils.isEmpty(reqVo.getEmail())){
            logger.error("email is empty");
        }
        if(HRStringUtils.isEmpty(reqVo.getPhone())){
            logger.error("phone is empty");
        }
    }
    /**
     * 检查请求参数
     * @param reqVos 请求参数
     */
    public void checkLegality(List<OfferCreateReqDto> reqVos) {
        logger.info("print batch create offer request param :{}", JSON.toJSONString(reqVos));
        checkPermit();
        reqVos.forEach(this::checkValid);
        checkBatchCreateCondition(reqVos.stream().map(OfferCreateReqDto::getAppFileId).collect(Collectors.toList()));
    }

    /**
     * A single returned record for any app file in the batch aborts the whole batch with the
     * offer-exists message.
     */
    private void checkBatchCreateCondition(List<Long> appFileList) {
        DynamicObject[] dynamicObjects = offerServiceHelper.getValidDynamicObjectByAppIdList(appFileList);
        if (dynamicObjects != null && dynamicObjects.length > 0) {
            throw new KDBizException(OfferCreateMutiLangConstants.offerExist());
        }
    }
    /**
     * The status is always the pre-apply code; it is not read from the offer object.
     */
    private OfferCreateRespDto getOfferCreateRespVo( DynamicObject offerDynamic) {
        return OfferCreateRespDto.build()
                .setAppFileId(offerDynamic.getLong("appfile"))
                .setOfferStatus(OfferStatus.PRE_APPLY.getCode())
                .setOfferId(offerDynamic.getLong("id"));
    }




}
