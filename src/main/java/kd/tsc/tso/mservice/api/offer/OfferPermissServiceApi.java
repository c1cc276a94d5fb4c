/*
 * Declares a check of one operation permission in an application file's org.
 */
package kd.tsc.tso.mservice.api.offer;

public interface OfferPermissServiceApi {

    boolean hasOfferPermiss(String operateCode, Long appFileOrgId);
}
