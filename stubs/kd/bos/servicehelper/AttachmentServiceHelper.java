package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's attachment store: attachments are rows of bos_attachment
 * (billentity, billid, panelkey, source, name, url).
 */
public class AttachmentServiceHelper {

    public static List<Map<String, Object>> getAttachments(String entityNum, Object billId, String panelKey) {
        QFilter filter = new QFilter("billentity", "=", entityNum).and("billid", "=", billId).and("panelkey", "=", panelKey);
        return Arrays.stream(BusinessDataServiceHelper.load("bos_attachment", "", filter.toArray()))
                .map(row -> (Map<String, Object>) new HashMap<>(row.getValues()))
                .collect(Collectors.toList());
    }
}
