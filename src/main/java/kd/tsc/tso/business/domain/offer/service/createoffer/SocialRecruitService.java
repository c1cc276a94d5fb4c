/*
 * Turns create requests into unsaved offer objects and loads the application files those requests
 * name. initOfferDynamicOb builds the offer with its business unit, status 1 and the not-deleted
 * flag. initCandidateDyOb then writes the candidate's contact fields onto that offer.
 * getOfferBaseInfo loads the files in one query, and OfferCreateService attaches them before
 * saving.
 */
package kd.tsc.tso.business.domain.offer.service.createoffer;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.common.dto.createoffer.req.OfferCreateReqDto;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;
import kd.tsc.tsrbs.common.enums.DeleteEnum;

/**
 * Builds offers from social recruitment requests.
 */
public class SocialRecruitService {

    public static final String APPFILE_ENTITY = "tspr_appfile";

    public DynamicObject initOfferDynamicOb(OfferCreateReqDto reqDto) {
        // The business unit is a new bos_org object carrying only the request's id and name, not a
        // loaded record.
        DynamicObject busunit = BusinessDataServiceHelper.newDynamicObject("bos_org");
        busunit.set("id", reqDto.getBusunitId());
        busunit.set("name", reqDto.getBusunitName());
        DynamicObject offer = BusinessDataServiceHelper.newDynamicObject(OfferServiceHelper.OFFER_ENTITY);
        // The raw file id goes here; OfferCreateService later swaps it for the loaded file record.
        offer.set("appfile", reqDto.getAppFileId());
        offer.set("busunit", busunit);
        offer.set("status", OfferStatus.PRE_APPLY.getCode());
        // pindexes holds the file id as text, so a request without a file id stores "null".
        offer.set("pindexes", String.valueOf(reqDto.getAppFileId()));
        offer.set("isdelete", DeleteEnum.NO_DELETE.getCode());
        offer.set("createtime", new Date());
        return offer;
    }

    public void initCandidateDyOb(OfferCreateReqDto reqDto, DynamicObject offer) {
        offer.set("name", reqDto.getUserName());
        offer.set("email", reqDto.getEmail());
        offer.set("phone", reqDto.getPhone());
    }

    /**
     * The batch's application files, loaded in one query, keyed by entity name.
     */
    public Map<String, List<DynamicObject>> getOfferBaseInfo(List<DynamicObject> offers, List<OfferCreateReqDto> reqDtos) {
        // The ids come from the requests. Ids with no matching file are simply absent from the
        // list, and each file loads only id, position and recruproc.
        List<Long> appFileIds = reqDtos.stream().map(OfferCreateReqDto::getAppFileId).collect(Collectors.toList());
        QFilter filter = new QFilter("id", "in", appFileIds);
        Map<String, List<DynamicObject>> baseInfo = new HashMap<>();
        baseInfo.put(APPFILE_ENTITY, Arrays.asList(BusinessDataServiceHelper.load(APPFILE_ENTITY, "id,position,recruproc", filter.toArray())));
        return baseInfo;
    }

    public enum Singleton {
        INSTANCE;

        private final SocialRecruitService instance = new SocialRecruitService();

        public SocialRecruitService getInstance() {
            return instance;
        }
    }
}
