/*
 * Returns the attachment list of the offer linked to an application file. It looks up one offer by
 * its appfile field and maps the integer source to an AttachmentSource. It then asks the
 * attachment service for that offer's entries in the "attachmentpanelap" panel of the
 * "tso_social_offerbase" entity. Missing input, a missing offer or an unknown source code each
 * yields an empty list rather than an error.
 */
package kd.tsc.tso.mservice.service.offer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.tsc.tso.business.domain.attachment.AttachmentService;
import kd.tsc.tso.business.domain.offer.helper.OfferServiceHelper;
import kd.tsc.tso.mservice.api.offer.AttachmentServiceApi;

/**
 * 附件API服务实现类
 */
public class AttachmentServiceImpl implements AttachmentServiceApi {

    private static final Log LOG = LogFactory.getLog(AttachmentServiceImpl.class);

    private final OfferServiceHelper offerServiceHelper = OfferServiceHelper.getInstance();

    private static final String PANEL_ATTACHMENTPANELAP = "attachmentpanelap";

    private final AttachmentService attachmentService = AttachmentService.Singleton.INSTANCE.getInstance();

    /**
     * offer 新的附件面板
     * @param attachmentSource 枚举  AttachmentService.AttachmentSource
     */
    @Override
    public List<Map<String,Object>> getOfferAttachmentList(Long appid, Integer attachmentSource) {
        if (appid == null) {
            return new ArrayList<>();
        }
        if (attachmentSource == null) {
            return new ArrayList<>();
        }
        DynamicObject offerObj = offerServiceHelper.queryOne(new QFilter("appfile", "=", appid).toArray());
        if (offerObj == null) {
            return new ArrayList<>();
        }
        LOG.info("AttachmentServiceImpl.getOfferAttachmentList offer : {} appid : {}",offerObj, appid);
        // A null result, meaning a code outside the enum, is handled just below.
        AttachmentService.AttachmentSource attachmentCode = AttachmentService.AttachmentSource.getCode(attachmentSource);
        LOG.info("AttachmentServiceImpl.getOfferAttachmentList attachmentCode : {}",attachmentCode);
        // Unlike the earlier guards, this path returns an immutable list, so callers must not add
        // to the result.
        if (attachmentCode == null) {
            return Collections.emptyList();
        }
        // The attachment owner is identified by the offer's primary key, not by the application
        // file id.
        return attachmentService.getAttachmentList("tso_social_offerbase",offerObj.getPkValue(),PANEL_ATTACHMENTPANELAP,attachmentCode);
    }

}
