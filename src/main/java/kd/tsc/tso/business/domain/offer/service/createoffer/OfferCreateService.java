/*
 * Saves a batch of new offers. Before the save, each offer's raw application file id is replaced
 * by the file record loaded for the batch. The records come from the map built by
 * SocialRecruitService.getOfferBaseInfo and are looked up by id under the file entity name.
 */
package kd.tsc.tso.business.domain.offer.service.createoffer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class OfferCreateService {

    /**
     * Links each offer to its loaded application file and saves them all, so that each gets its id.
     */
    public void initOfferBatch(List<DynamicObject> offers, Map<String, List<DynamicObject>> otherDynamicMap) {
        // Without that entry the map is empty and the offers keep their raw ids. Two records with
        // the same id make toMap throw IllegalStateException.
        Map<Long, DynamicObject> appFiles = otherDynamicMap.getOrDefault(SocialRecruitService.APPFILE_ENTITY, Collections.emptyList())
                .stream().collect(Collectors.toMap(appFile -> appFile.getLong("id"), Function.identity()));
        for (DynamicObject offer : offers) {
            DynamicObject appFile = appFiles.get(offer.getLong("appfile"));
            if (appFile != null) {
                offer.set("appfile", appFile);
            }
        }
        SaveServiceHelper.save(offers.toArray(new DynamicObject[0]));
    }

    public enum Singleton {
        INSTANCE;

        private final OfferCreateService instance = new OfferCreateService();

        public OfferCreateService getInstance() {
            return instance;
        }
    }
}
