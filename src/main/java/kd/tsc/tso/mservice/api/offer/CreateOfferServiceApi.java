package kd.tsc.tso.mservice.api.offer;

public interface CreateOfferServiceApi {

    /**
     * Creates nothing by default and answers null.
     */
    default String createOfferBatch(String requestParam) {
        return null;
    }
}
