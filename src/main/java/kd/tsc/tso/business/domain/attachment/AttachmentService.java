/*
 * Reads a bill's attachments through the platform attachment helper and keeps only those whose
 * source matches the given code. The nested enum maps the codes 1 to 3 to sources. One shared
 * service instance is reached through Singleton.INSTANCE.
 */
package kd.tsc.tso.business.domain.attachment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.servicehelper.AttachmentServiceHelper;

public class AttachmentService {

    /**
     * The bill's attachments in the panel that came from the source, each a map of its values.
     */
    public List<Map<String, Object>> getAttachmentList(String entityName, Object billId, String panelKey, AttachmentSource source) {
        return AttachmentServiceHelper.getAttachments(entityName, billId, panelKey).stream()
                .filter(attachment -> String.valueOf(source.code).equals(String.valueOf(attachment.get("source"))))
                .collect(Collectors.toList());
    }

    public enum AttachmentSource {
        CANDIDATE(1), HR(2), INTERVIEWER(3);

        private final Integer code;

        AttachmentSource(Integer code) {
            this.code = code;
        }

        public static AttachmentSource getCode(Integer code) {
            for (AttachmentSource source : values()) {
                if (source.code.equals(code)) {
                    return source;
                }
            }
            // An unknown code such as 9, or null, gives null.
            return null;
        }
    }

    public enum Singleton {
        INSTANCE;

        private final AttachmentService instance = new AttachmentService();

        public AttachmentService getInstance() {
            return instance;
        }
    }
}
