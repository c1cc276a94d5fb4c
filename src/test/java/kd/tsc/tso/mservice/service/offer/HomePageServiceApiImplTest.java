package kd.tsc.tso.mservice.service.offer;

import static kd.tsc.tso.mservice.service.Rows.TODAY;
import static kd.tsc.tso.mservice.service.Rows.letter;
import static kd.tsc.tso.mservice.service.Rows.offer;
import static kd.tsc.tso.mservice.service.Rows.row;
import static kd.tsc.tso.mservice.service.Rows.save;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HomePageServiceApiImplTest {

    private final HomePageServiceApiImpl service = new HomePageServiceApiImpl();

    @Test
    void countsTheUsersBillsUnderAuditWithinThePeriodBounds() {
        System.setProperty("host.user", "21");
        bill("B", 21, LocalDate.now() + " 00:00:00");
        bill("C", 21, LocalDate.now().minusDays(1) + " 23:59:59");
        bill("A", 21, TODAY);
        bill("B", 99, TODAY);

        assertEquals(1, service.getOfferAuditNumberByDate("{\"datePeriodCode\":\"today\"}"));
        assertEquals(2, service.getOfferAuditNumberByDate("{\"datePeriodCode\":\"all\"}"));
        assertEquals(0, service.getOfferAuditNumberByDate("{}"));
    }

    @Test
    void countsPreApplyApplyingAndSentOffersOfTheUsersDeliveries() {
        System.setProperty("host.user", "22");
        save("tso_somk_offerbill", "billno", "HP-22", "applytime", TODAY);
        offer(2201, 22, "status", 1L, "applytime", TODAY);
        offer(2201, 22, "status", 1L, "applytime", TODAY);
        offer(2202, 22, "status", 1L, "applytime", TODAY, "isdelete", "1");
        offer(2203, 22, "status", 1L, "applytime", TODAY, "deliver", List.of(row(null, "FBASEDATAID", 99L)));
        offer(2204, 22, "status", 2L, "offerauditno", "HP-22");
        offer(2205, 22, "status", 2L, "offerletter", letter(3L));
        offer(2206, 22, "status", 2L, "applicant", null, "busunit", row(null, "id", 2200L), "createtime", TODAY);
        offer(2207, 22, "status", 1L, "applicant", null, "busunit", row(null, "id", 2200L), "createtime", TODAY);

        Map<String, Integer> counts = service.getOfferPeopleNumber(
                "{\"all\":false,\"recruproc\":0,\"busunitId\":0,\"datePeriodCode\":\"today\"}");

        assertEquals(Map.of("preApply", 1, "applying", 1, "alrSend", 1), counts);
        assertEquals(1, service.getOfferPeopleNumber(
                "{\"all\":false,\"recruproc\":0,\"busunitId\":0,\"datePeriodCode\":\"all\"}").get("alrSend"));
        assertEquals(1, service.getOfferPeopleNumber(
                "{\"all\":true,\"recruproc\":0,\"busunitId\":2200,\"datePeriodCode\":\"today\"}").get("preApply"));
    }

    private static void bill(String status, long user, String applytime) {
        save("tso_somk_offerbill", "billno", "HP-" + user + status + applytime, "billstatus", status,
                "applicant", row(null, "id", user), "applytime", applytime);
    }
}
