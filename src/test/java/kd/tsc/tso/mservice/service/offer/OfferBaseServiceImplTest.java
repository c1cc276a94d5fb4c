package kd.tsc.tso.mservice.service.offer;

import static kd.tsc.tso.mservice.service.Rows.TODAY;
import static kd.tsc.tso.mservice.service.Rows.letter;
import static kd.tsc.tso.mservice.service.Rows.offer;
import static kd.tsc.tso.mservice.service.Rows.row;
import static kd.tsc.tso.mservice.service.Rows.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import org.junit.jupiter.api.Test;

class OfferBaseServiceImplTest {

    private final OfferBaseServiceImpl service = new OfferBaseServiceImpl();

    @Test
    void tellsWhetherAnApplicationFileHasAnOffer() {
        offer(1401, 14, "isdelete", "1");
        offer(1402, 14);

        assertFalse(service.isInvalid(1401L));
        assertFalse(service.hasOfferData(1401L));
        assertTrue(service.hasOfferData(1402L));
        assertTrue(service.isInvalid(1499L));
    }

    @Test
    void listsApplicationFilesByOfferStatus() {
        System.setProperty("host.user", "15");
        save("tso_somk_offerbill", "billno", "OB-15", "applytime", TODAY);
        offer(1501, 15, "status", 1L, "applytime", TODAY);
        offer(1502, 15, "status", 2L, "offerauditno", "OB-15");
        offer(1503, 15, "status", 2L, "offerletter", letter(1L));

        assertEquals(List.of(1501L), service.getPreApplyOfferList(false, 0L, "today", 0L));
        assertEquals(List.of(1502L), service.getApplyingOfferList(false, 0L, "today", 0L));
        assertEquals(List.of(1503L), service.getAlrSendOfferList(false, 0L, "today", 0L));
    }

    @Test
    void preApplyForAllTakesOffersWithoutApplicantCreatedInThePeriod() {
        System.setProperty("host.user", "16");
        offer(1601, 16, "status", 1L, "applytime", TODAY);
        offer(1602, 16, "status", 1L, "applicant", null, "createtime", TODAY);
        offer(1603, 16, "status", 1L, "applicant", null, "createtime", "2020-01-01 10:00:00");

        List<Long> all = service.getPreApplyOfferList(true, 0L, "today", 0L);

        assertTrue(all.containsAll(List.of(1601L, 1602L)) && !all.contains(1603L), all.toString());
        assertEquals(List.of(1601L), service.getPreApplyOfferList(false, 0L, "today", 0L));
    }

    @Test
    void givesJobInfoOfOffersWithGradeOrLevel() {
        offer(1701, 17, "jobgrade", row(null, "id", 11L), "jobscm", row(null, "id", 5L));
        offer(1702, 17);

        Map<Long, Map<String, Long>> jobInfo = service.getOfferJobInfoBatch(List.of("1701", "1702"));

        assertEquals(Map.of(1701L, Map.of("jobgrade", 11L, "jobscm", 5L)), jobInfo);
    }

    @Test
    void acceptsALetterThatWaitsForItsReplyOnce() {
        DynamicObject letter = letter(1L);
        offer(1801, 18, "offerletter", letter);

        assertTrue(service.acceptOffer(1801L));
        assertEquals(3L, BusinessDataServiceHelper.loadSingle(letter.getPkValue(), "tso_offerletter", "").getLong("replystatus"));
        assertFalse(service.acceptOffer(1801L));
        assertFalse(service.acceptOffer(1899L));
    }
}
