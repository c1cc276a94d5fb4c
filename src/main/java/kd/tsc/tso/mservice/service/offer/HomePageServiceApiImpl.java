/*
 * Computes home-page offer counts for the current user. One entry point counts offer bills in
 * submitted, auditing or awaiting-resubmit state, optionally within a date period. The other fills
 * a map with three counts (pre-apply, applying and sent), each built from a shared base filter on
 * open positions and undeleted offers plus a status-specific condition, then counted as distinct
 * application files. The period code resolves to a DatePeriodEnum, and an unrecognised code means
 * no date limit. Date ranges run from the start of the period's first day to the end of today.
 */
package kd.tsc.tso.mservice.service.offer;

import com.alibaba.fastjson.JSON;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.tsc.tso.common.enums.offer.status.OfferAuditStatus;
import kd.tsc.tso.common.enums.offer.status.OfferLetterReplyStatus;
import kd.tsc.tso.common.enums.offer.status.OfferLetterStatus;
import kd.tsc.tso.common.enums.offer.status.OfferStatus;
import kd.tsc.tso.mservice.api.offer.HomePageServiceApi;
import kd.tsc.tso.mservice.vo.req.GetOfferAuditReqVO;
import kd.tsc.tso.mservice.vo.req.GetOfferPeopleReqVO;
import kd.tsc.tspr.business.domain.intv.service.util.TsrbsHelper;
import kd.tsc.tsrbd.common.constants.DateFormatConstants;
import kd.tsc.tsrbd.common.enums.DatePeriodEnum;
import kd.tsc.tsrbd.common.utils.DateUtils;
import kd.tsc.tsrbs.common.enums.DeleteEnum;
import kd.tsc.tsrbs.common.utils.TSCBaseUtils;

import org.apache.commons.lang3.StringUtils;

public class HomePageServiceApiImpl implements HomePageServiceApi {

    private static final Log log = LogFactory.getLog(HomePageServiceApiImpl.class);
    private final static String POSITION_STATUS = "appfile.position.positionstatus";
    private final static String POSITION_RECRUPROC = "appfile.recruproc";
    private final static String BASE_DATA_ID = "FBASEDATAID";
    /**
     * Keys become the keys of the result map. Each value picks a branch in
     * offerStatusFilterHandle, and for pre-apply and applying it is also the status filtered on.
     * Any value other than those two codes takes the sent branch, and the sent entry holds an
     * offer letter status code.
     */
    private static Map<String, Long> offerStatusMap = new HashMap<>();


    static {
        offerStatusMap.put("preApply",OfferStatus.PRE_APPLY.getCode());//待申请
        offerStatusMap.put("applying",OfferStatus.APPLYING.getCode());//申请中
        offerStatusMap.put("alrSend",OfferLetterStatus.ALR_SEND.getCode());//已发出
    }
    @Override
    public Integer getOfferAuditNumberByDate(String requestParam) {
        log.info("getOfferAuditNumberByDate method begin, requestParam is -> {}", requestParam);
        if (StringUtils.isEmpty(requestParam)) {
            log.warn("getOfferAuditNumberByDate requestParam is empty!");
            // Empty input gives null, while an invalid request below gives 0.
            return null;
        }
        GetOfferAuditReqVO reqVO = JSON.parseObject(requestParam, GetOfferAuditReqVO.class);
        if (reqVO.isInvalid()) {
            log.warn("GetOfferAuditReqVO exists empty param!");
            return 0;
        }
        return countAuditNumberHandle(reqVO);
    }

    @Override
    public Map<String, Integer> getOfferPeopleNumber(String requestParam) {
        log.info("getOfferPeopleNumber method begin, requestParam is -> {}", requestParam);
        if (StringUtils.isEmpty(requestParam)) {
            log.warn("getOfferPeopleNumber requestParam is empty!");
            return null;
        }
        GetOfferPeopleReqVO reqVO = JSON.parseObject(requestParam, GetOfferPeopleReqVO.class);
        // Unlike the audit count, an invalid request here gives null rather than a map.
        if (reqVO.isInvalid()) {
            log.warn("getOfferPeopleNumber exists empty param!");
            return null;
        }
        return countNumberHandle(reqVO);
    }

    private Integer countAuditNumberHandle(GetOfferAuditReqVO reqVO) {
        List<String> auditStatusList = new ArrayList<>();
        auditStatusList.add(OfferAuditStatus.ALR_SUBMIT.getCode());
        auditStatusList.add(OfferAuditStatus.AUDITING.getCode());
        auditStatusList.add(OfferAuditStatus.WAIT_RESUBMIT.getCode());
        QFilter offerBillFilter = new QFilter("billstatus", "in", auditStatusList)
                .and("applicant", "=", UserServiceHelper.getCurrentUserId());
        DatePeriodEnum datePeriodEnum = DatePeriodEnum.getByCode(reqVO.getDatePeriodCode());
        if (Objects.nonNull(datePeriodEnum)) {
            offerBillFilter.and(getDateFilterHandle(datePeriodEnum, "applytime"));
        }
        // The count runs over the "tso_somk_offerbill" entity, so it counts bills rather than
        // distinct candidates.
        return TsrbsHelper.count(offerBillFilter.toArray(), "tso_somk_offerbill");
    }

    private Map<String, Integer> countNumberHandle(GetOfferPeopleReqVO reqVO) {
        Map<String, Integer> map = new HashMap<>();
        // Runs one base query per entry, plus the letter lookup for the sent entry and, with a
        // period, the bill lookup for the applying entry.
        offerStatusMap.forEach((key, offerStatus) -> {
            map.put(key, getCountByStatus(reqVO, offerStatus));
        });
        return map;
    }

    private Integer getCountByStatus(GetOfferPeopleReqVO reqVO, Long offerStatus) {
        List<DynamicObject> offerList = getFilterOfferList(reqVO, offerStatus);
        // Example: offers with app files 5, 5 and 7 plus one with no app file map to 5, 5, 7 and
        // null. Distinct leaves 5, 7 and null, so the count is 3, and offers lacking an app file
        // add at most one.
        long count = offerList.stream()
                .map(offer -> {
                    DynamicObject appFile = offer.getDynamicObject("appfile");
                    if (Objects.nonNull(appFile)) {
                        return appFile.getLong("id");
                    }
                    return null;
                })
                .distinct()
                .count();
        // The conversion goes through text, so a count above Integer.MAX_VALUE throws
        // NumberFormatException instead of wrapping.
        return Integer.valueOf(String.valueOf(count));
    }

    /**
     * Status A on the linked position and the not-deleted code are always required. A business
     * unit or recruitment process id of 0 means no restriction on that field.
     */
    public List<DynamicObject> getFilterOfferList(GetOfferPeopleReqVO reqVO, Long offerStatus) {
        QFilter offerFilter = new QFilter(POSITION_STATUS, "=", "A")
                .and("isdelete", "=", DeleteEnum.NO_DELETE.getCode());
        if (0L != reqVO.getBusunitId()) {
            offerFilter.and("busunit", "=", reqVO.getBusunitId());
        }
        if (0L != reqVO.getRecruproc()) {
            offerFilter.and(POSITION_RECRUPROC, "=", reqVO.getRecruproc());
        }
        offerFilter.and(offerStatusFilterHandle(reqVO, offerStatus));
        return TsrbsHelper.selectByFilter(offerFilter.toArray(), "tso_somk_offerbase");
    }

    private QFilter offerStatusFilterHandle(GetOfferPeopleReqVO reqVO, Long offerStatus) {
        // Every count starts limited to offers whose applicant is the current user; the pre-apply
        // branch may add alternatives to this.
        QFilter qFilter = new QFilter("applicant", "=", UserServiceHelper.getCurrentUserId());
        DatePeriodEnum datePeriodEnum = DatePeriodEnum.getByCode(reqVO.getDatePeriodCode());
        Boolean isAll = reqVO.getAll();
        // When the request is not for all, the current user must also appear in the offer's
        // deliver multi-valued base data, matched on its FBASEDATAID column.
        if (!isAll) {
            qFilter.and(TSCBaseUtils.getSelPropDot("deliver", BASE_DATA_ID), "in", UserServiceHelper.getCurrentUserId());
        }
        if (OfferStatus.PRE_APPLY.getCode().equals(offerStatus)) {
            preApplyHandle(qFilter, datePeriodEnum, offerStatus, isAll);
        } else if (OfferStatus.APPLYING.getCode().equals(offerStatus)) {
            applyingHandle(qFilter, datePeriodEnum, offerStatus);
        } else {
            sendHandle(qFilter, datePeriodEnum);
        }
        return qFilter;
    }

    /**
     * Only offers whose letter was sent count. If the period finds no offer letters, nothing
     * matches.
     */
    private void sendHandle(QFilter qFilter, DatePeriodEnum datePeriodEnum) {
        //过滤条件关联offer函
        List<Long> offerLetterIdList = getOfferLetterIdListHandle(datePeriodEnum);
        // No offer status condition is added here; membership in the letter list alone decides.
        qFilter.and("offerletter", "in", offerLetterIdList);
    }

    /**
     * If the period finds no offer bills, nothing matches.
     */
    private void applyingHandle(QFilter qFilter, DatePeriodEnum datePeriodEnum, Long offerStatus) {
        qFilter.and("status", "=", offerStatus);
        //过滤条件关联审批单
        if (Objects.nonNull(datePeriodEnum)) {
            List<String> offerApproveNoList = getOfferApproveNoListHandle(datePeriodEnum);
            // The bill numbers come from bills of any applicant and status whose apply time lies
            // in the period, matched against each offer's audit number.
            qFilter.and("offerauditno", "in", offerApproveNoList);
        }
    }

    private void preApplyHandle(QFilter qFilter, DatePeriodEnum datePeriodEnum, Long offerStatus, Boolean isAll) {
        //待申请状态，提交时间在指定日期内
        if (isAll) {
            // For the all view, alternatives accept offers whose applicant is null or 0, and the
            // pre-apply status is added; with a period, either the apply time or the create time
            // may fall in range.
            qFilter = qFilter.or("applicant", "=", null).or("applicant", "=", 0L).and("status", "=", offerStatus);
            if (Objects.nonNull(datePeriodEnum)) {
                QFilter dateFilter = getDateFilterHandle(datePeriodEnum, "applytime").or(getDateFilterHandle(datePeriodEnum, "createtime"));
                qFilter.and(dateFilter);
            }
        } else {
            // Without the all flag, only the apply time is checked against the period, not the
            // create time.
            qFilter.and("status", "=", offerStatus);
            if (Objects.nonNull(datePeriodEnum)) {
                qFilter.and(getDateFilterHandle(datePeriodEnum, "applytime"));
            }
        }
    }

    /**
     * Collects letters sent in the period, or at any time without one, that are pending reply,
     * timed out, accepted or refused.
     */
    private List<Long> getOfferLetterIdListHandle(DatePeriodEnum datePeriodEnum) {
        List<Long> offerLetterReplyStatusList = new ArrayList<>();
        //首页卡片已发出数量包括以下几种状态的offer：待回复、已超时、已接受、已拒绝
        offerLetterReplyStatusList.add(OfferLetterReplyStatus.PRE_REPLY.getCode());
        offerLetterReplyStatusList.add(OfferLetterReplyStatus.ALR_OUTTIME.getCode());
        offerLetterReplyStatusList.add(OfferLetterReplyStatus.ALR_ACCEPT.getCode());
        offerLetterReplyStatusList.add(OfferLetterReplyStatus.ALR_REFUSE.getCode());
        QFilter qFilter = new QFilter("replystatus", "in", offerLetterReplyStatusList);
        if (Objects.nonNull(datePeriodEnum)) {
            qFilter.and(getDateFilterHandle(datePeriodEnum, "sendtime"));
        }
        List<DynamicObject> offerLetterList = TsrbsHelper.selectByFilter(qFilter.toArray(), "tso_offerletter");
        if (CollectionUtils.isEmpty(offerLetterList)) {
            return Collections.emptyList();
        }
        return offerLetterList.stream()
                .map(offerLetter -> offerLetter.getLong("id"))
                .distinct()
                .collect(Collectors.toList());
    }

    private List<String> getOfferApproveNoListHandle(DatePeriodEnum datePeriodEnum) {
        QFilter qFilter = getDateFilterHandle(datePeriodEnum, "applytime");
        // No applicant or status limit is applied, so distinct bill numbers from all users in the
        // period are returned.
        List<DynamicObject> offerApproveList = TsrbsHelper.selectByFilter(qFilter.toArray(), "tso_somk_offerbill");
        if (CollectionUtils.isEmpty(offerApproveList)) {
            return Collections.emptyList();
        }
        return offerApproveList.stream()
                .map(offerApprove -> offerApprove.getString("billno"))
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * Both bounds are inclusive. With a period whose first day is day 1 and today as day 10, the
     * range runs from the start of day 1 to the end of day 10. The string bounds from DateUtils
     * are parsed back with the normal date-time format, so the two formats must agree.
     */
    private QFilter getDateFilterHandle(DatePeriodEnum datePeriodEnum, String timeType) {
        String startTime = DateUtils.getDayStartTime(DateUtils.getByPeriod(datePeriodEnum));
        String endTime = DateUtils.getDayEndTime(LocalDate.now());
        return new QFilter(timeType, ">=", LocalDateTime.parse(startTime, DateFormatConstants.NORM_DATETIME_FORM))
                .and(timeType, "<=", LocalDateTime.parse(endTime, DateFormatConstants.NORM_DATETIME_FORM));
    }
}
