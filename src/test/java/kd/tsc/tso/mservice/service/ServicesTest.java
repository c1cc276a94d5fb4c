/*
 * Drives the service implementations end to end against rows saved through Rows, one test per
 * service. Each test keeps to its own range of file ids and user ids, such as 31xx for creation
 * and user 36 for counts, so rows saved by other tests never match. Tests that depend on the
 * current user set the host.user property first.
 */
package kd.tsc.tso.mservice.service;

import static kd.tsc.tso.mservice.service.Rows.letter;
import static kd.tsc.tso.mservice.service.Rows.offer;
import static kd.tsc.tso.mservice.service.Rows.row;
import static kd.tsc.tso.mservice.service.Rows.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.threads.HostThreadPool;
import kd.tsc.tso.business.domain.moka.offer.induction.MkOfferStartInductionService;
import kd.tsc.tso.business.domain.offer.bo.OfferVerifyResult;
import kd.tsc.tso.common.enums.offer.OfferVerifyResultEnum;
import kd.tsc.tso.mservice.service.induction.InductionHomeServiceImpl;
import kd.tsc.tso.mservice.service.offer.AttachmentServiceImpl;
import kd.tsc.tso.mservice.service.offer.CreateSocialOfferServiceImpl;
import kd.tsc.tso.mservice.service.offer.OfferLaunchToInductionServiceImpl;
import kd.tsc.tso.mservice.service.offer.OfferPermissServiceImpl;
import kd.tsc.tso.mservice.service.offer.ReplyOfferServiceImpl;
import kd.tsc.tso.mservice.service.process.ProcessInstanceServiceImpl;

import org.junit.jupiter.api.Test;

class ServicesTest {

    @Test
    void createsABatchOfOffersAndRefusesAFileThatHasOne() {
        // File 3101 has no recruproc, while 3102 points to process 9.
        save("tspr_appfile", "id", 3101L);
        save("tspr_appfile", "id", 3102L, "recruproc", row(null, "id", 9L));
        CreateSocialOfferServiceImpl service = new CreateSocialOfferServiceImpl();

        List<JSONObject> created = JSON.parseArray(service.createOfferBatch(
                "[{\"appFileId\":3101,\"busunitId\":1},{\"appFileId\":3102,\"busunitId\":1}]"), JSONObject.class);

        assertEquals(List.of(3101L, 3102L), created.stream().map(offer -> offer.getLong("appFileId")).toList());
        assertEquals(List.of(1L, 1L), created.stream().map(offer -> offer.getLong("offerStatus")).toList());
        // Reading appfile.recruproc through the saved offer shows that it holds the loaded file
        // record, not just the id.
        assertEquals(9L, offerRow(created.get(1).getLong("offerId")).getLong("appfile.recruproc"));
        // 3102 now has an offer, so the whole batch is refused.
        assertThrows(KDBizException.class,
                () -> service.createOfferBatch("[{\"appFileId\":3103},{\"appFileId\":3102}]"));
        // No offer was saved for 3103, so the refusal comes before any save.
        assertEquals(0, offers("appfile", 3103L).length);
    }

    @Test
    void repliesToLettersAndRefusesABadBatchBeforeAnyChange() {
        DynamicObject accepted = letter(1L);
        DynamicObject refused = letter(1L);
        long acceptedOffer = (long) offer(3201, 32, "offerletter", accepted).getPkValue();
        long refusedOffer = (long) offer(3202, 32, "offerletter", refused).getPkValue();
        DynamicObject reason = save("tsrbd_recrursn", "name", "salary");
        ReplyOfferServiceImpl service = new ReplyOfferServiceImpl();

        // A map without offerId, and below a reply result of "3", each fail the batch.
        assertThrows(IllegalArgumentException.class, () -> service.replyOffer(List.of(
                Map.of("offerId", acceptedOffer, "replyResult", "1"), Map.of("replyResult", "1"))));
        assertThrows(IllegalArgumentException.class, () -> service.replyOffer(List.of(
                Map.of("offerId", acceptedOffer, "replyResult", "1"), Map.of("offerId", refusedOffer, "replyResult", "3"))));
        // The first map in each bad batch was valid, yet its letter is still pending (1), so the
        // whole batch is checked before any letter is written.
        assertEquals(1L, accepted.getLong("replystatus"));

        Date replied = new Date(0);
        // The number 1 accepts just as "1" does. The date becomes the reply time, and the reason
        // id is turned into the reason record.
        service.replyOffer(List.of(Map.of("offerId", acceptedOffer, "replyResult", 1, "realReplyDate", replied),
                Map.of("offerId", refusedOffer, "replyResult", "2", "rejectReason", reason.getPkValue())));
        assertEquals(3L, accepted.getLong("replystatus"));
        assertEquals(replied, accepted.get("replytime"));
        assertNull(accepted.get("otherreasondesc"));
        assertEquals(4L, refused.getLong("replystatus"));
        assertEquals(reason.getPkValue(), refused.getDynamicObject("rejectreason").getPkValue());
    }

    @Test
    void listsAttachmentsOfTheOfferBySource() {
        Object offerId = offer(3301, 33).getPkValue();
        save("bos_attachment", "billentity", "tso_social_offerbase", "billid", offerId, "panelkey", "attachmentpanelap",
                "source", 1, "name", "resume.pdf");
        save("bos_attachment", "billentity", "tso_social_offerbase", "billid", offerId, "panelkey", "attachmentpanelap",
                "source", 2, "name", "notes.docx");
        AttachmentServiceImpl service = new AttachmentServiceImpl();

        // The lookup goes by application file 3301, not by offer id, and source 1 keeps only
        // resume.pdf.
        List<Map<String, Object>> fromCandidate = service.getOfferAttachmentList(3301L, 1);

        assertEquals(List.of("resume.pdf"), fromCandidate.stream().map(attachment -> attachment.get("name")).toList());
        // Code 9 matches no source and gives an empty list rather than an error.
        assertEquals(List.of(), service.getOfferAttachmentList(3301L, 9));
    }

    @Test
    void checksTheOfferPermissionOfTheCurrentUserInTheOrg() {
        // User 34 becomes the current user, and the grant covers view on offers in org 340 only.
        System.setProperty("host.user", "34");
        save("perm_grant", "user", row(null, "id", 34L), "org", row(null, "id", 340L),
                "entity", "tso_somk_offerbase", "permitem", "view");
        OfferPermissServiceImpl service = new OfferPermissServiceImpl();

        assertTrue(service.hasOfferPermiss("view", 340L));
        assertEquals(false, service.hasOfferPermiss("view", 341L));
    }

    @Test
    void launchIsRefusedByTheLicenceCheckWhileTheInductionRulesHoldBehindIt() {
        // Both offers are at status 2; ready has an accepted letter (3) and waiting has a pending
        // one (1).
        long ready = (long) offer(3501, 35, "status", 2L, "offerletter", letter(3L)).getPkValue();
        long waiting = (long) offer(3502, 35, "status", 2L, "offerletter", letter(1L)).getPkValue();

        // The launch call answers with the licence message and leaves the offer at status 2, so
        // the checks below call the induction service directly.
        String answer = new OfferLaunchToInductionServiceImpl().launchToInduction(List.of(ready));
        assertEquals("No licence covers hom_onbrdpersonlist.", answer);
        assertEquals(2L, offerRow(ready).getLong("status"));

        MkOfferStartInductionService inductionService = MkOfferStartInductionService.getInstance();
        OfferVerifyResult partPass = inductionService.canExecute(List.of(ready, 3599L));
        assertEquals(OfferVerifyResultEnum.PART_PASS.getCode(), partPass.getResultType());
        assertTrue(partPass.getFailInfos().get(0).getFailedMsg().contains("3599"));
        // The only offer has a pending letter, which gives ALL_FAIL.
        assertEquals(OfferVerifyResultEnum.ALL_FAIL.getCode(), inductionService.canExecute(List.of(waiting)).getResultType());
        OfferVerifyResult allPass = inductionService.canExecute(List.of(ready));
        assertEquals(OfferVerifyResultEnum.ALL_PASS.getCode(), allPass.getResultType());
        // Saving moves ready to status 3, and a second check then fails it as already started.
        inductionService.endStartInduction(allPass);
        assertEquals(3L, offerRow(ready).getLong("status"));
        assertEquals(OfferVerifyResultEnum.ALL_FAIL.getCode(), inductionService.canExecute(List.of(ready)).getResultType());
    }

    @Test
    void countsTheUsersOffersWaitingForAndInInduction() {
        // Of user 36's four offers only the first (accepted and live) and the last (status 3)
        // count: one is deleted and one is still pending.
        System.setProperty("host.user", "36");
        offer(3601, 36, "status", 2L, "offerletter", letter(3L));
        offer(3602, 36, "status", 2L, "offerletter", letter(3L), "isdelete", "1");
        offer(3603, 36, "status", 2L, "offerletter", letter(1L));
        offer(3604, 36, "status", 3L, "offerletter", letter(3L));

        Map<String, Integer> statistic = new InductionHomeServiceImpl().getInductionStatisticInfo();

        assertEquals(Map.of("waitInduction", 1, "inInduction", 1), statistic);
    }

    @Test
    void startsTheIntegrationProcessWithItsParameters() throws Exception {
        Map<String, String> params = new HashMap<>(Map.of("offerId", "3701"));

        new ProcessInstanceServiceImpl().startProcess("proc-37", params);
        // Waits for background work on the host thread pool before the instance is read.
        HostThreadPool.awaitAll();

        DynamicObject[] started = BusinessDataServiceHelper.load("isc_process_instance", "",
                new QFilter("number", "=", "proc-37").toArray());
        assertEquals(1, started.length);
        assertEquals(params, started[0].get("params"));
    }

    /**
     * Loads one offer by id; with no match the array access throws.
     */
    private static DynamicObject offerRow(Object offerId) {
        return offers("id", offerId)[0];
    }

    private static DynamicObject[] offers(String property, Object value) {
        // Filters only on the given property, so deleted offers are returned too.
        return BusinessDataServiceHelper.load("tso_somk_offerbase", "", new QFilter(property, "=", value).toArray());
    }
}
