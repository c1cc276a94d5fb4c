/*
 * Starts onboarding for a batch of offers and returns one message string. launchToInduction first
 * runs a ValidateUtils check sized to the batch and returns its message if that fails. Otherwise
 * MkOfferStartInductionService.canExecute verifies the offers, and doLaunchInduction branches on
 * the result type. When every offer fails, only the failure messages come back. When all or some
 * pass, endStartInduction runs and the caller gets either the joined failure messages (partial
 * pass) or the success text.
 */
package kd.tsc.tso.mservice.service.offer;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tso.business.domain.moka.offer.induction.MkOfferStartInductionService;
import kd.tsc.tso.business.domain.offer.bo.OfferVerifyResult;
import kd.tsc.tso.business.domain.offer.bo.VerifyOfferFailedInfo;
import kd.tsc.tso.common.constants.offer.multilanguage.InductionOpMultiLangConstants;
import kd.tsc.tso.common.enums.offer.OfferVerifyResultEnum;
import kd.tsc.tso.mservice.api.offer.OfferLaunchToInductionServiceApi;
import kd.tsc.tspr.business.domain.util.ValidateUtils;

import org.apache.commons.lang3.tuple.Pair;

public class OfferLaunchToInductionServiceImpl implements OfferLaunchToInductionServiceApi {

    private static final Log LOG = LogFactory.getLog(OfferLaunchToInductionServiceImpl.class);

    private static final MkOfferStartInductionService inductionService = MkOfferStartInductionService.getInstance();


    @Override
    public String launchToInduction(List<Long> offerIdList) {
        LOG.info("OfferLaunchToInductionServiceImpl.launchToInduction params {}", offerIdList);
        // The count passed is the number of requested offers, not the number that will later pass
        // verification.
        Pair<Boolean, String> validateVerifyCert = ValidateUtils.validateVerifyCert("1WXB5G9/BL46","hom_onbrdpersonlist",offerIdList.size());
        LOG.info("OfferLaunchToInductionServiceImpl.launchToInduction validateVerifyCert {}",validateVerifyCert);
        if (!validateVerifyCert.getLeft()) {
            return validateVerifyCert.getRight();
        }
        OfferVerifyResult offerVerifyResult = inductionService.canExecute(offerIdList);
        return doLaunchInduction(offerVerifyResult);
    }

    /**
     * Maps the numeric result type to OfferVerifyResultEnum and picks the action; any other enum
     * value hits default and returns the empty string.
     */
    private  String doLaunchInduction(OfferVerifyResult offerVerifyResult){
        Integer verifyFlag = offerVerifyResult.getResultType();
        OfferVerifyResultEnum resultEnum = OfferVerifyResultEnum.getEnumByCode(verifyFlag);
        String returnValue = "";
        switch (resultEnum){
            // 如果没有符合启动入职标准的数据，提示后不做数据操作
            case ALL_FAIL:
                // Messages are concatenated with no separator, so failures "A" and "B" yield "AB".
                returnValue = offerVerifyResult.getFailInfos().stream()
                        .map(VerifyOfferFailedInfo::getFailedMsg).collect(Collectors.joining());
                break;
            // 如果为部分成功的，提示后操作成功的数据
            case PART_PASS:
            // 如果为全部成功的，直接操作
            case ALL_PASS:
                // PART_PASS falls through to ALL_PASS, so both start onboarding; doStartInduction
                // then tells them apart.
                returnValue = doStartInduction(offerVerifyResult);
                break;
                default:
        }
        LOG.info("OfferLaunchToInductionServiceImpl.doLaunchInduction returnValue {}", returnValue);
        return returnValue;
    }

    /**
     * 判断是否部分成功
     *
     * @param offerVerifyResult
     * @return boolean
     */
    protected boolean checkIsPartSuccess(OfferVerifyResult offerVerifyResult) {
        // A null result, or a null result type, counts as not partial.
        if (offerVerifyResult == null) {
            return false;
        }

        Integer verifyFlag = offerVerifyResult.getResultType();
        if (verifyFlag == null) {
            return false;
        }
        OfferVerifyResultEnum enumByCode = OfferVerifyResultEnum.getEnumByCode(verifyFlag);
        return enumByCode == OfferVerifyResultEnum.PART_PASS;
    }

    /**
     * 执行启动入职
     * @param offerVerifyResult【验证结果】
     * @return String
     */
    private String doStartInduction(OfferVerifyResult offerVerifyResult) {
        // Onboarding is ended before the partial check, so in a partial pass the passing offers
        // are processed and only the failure messages are returned.
        inductionService.endStartInduction(offerVerifyResult);
        if (checkIsPartSuccess(offerVerifyResult)){
            return offerVerifyResult.getFailInfos().stream().
                    map(VerifyOfferFailedInfo::getFailedMsg).collect(Collectors.joining());
        }
        return InductionOpMultiLangConstants.successIdcStart();
    }
}
