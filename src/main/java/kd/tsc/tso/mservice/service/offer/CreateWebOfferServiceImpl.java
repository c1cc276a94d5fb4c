package kd.tsc.tso.mservice.service.offer;

/**
 * 用于网申录用提交
 */
public class CreateWebOfferServiceImpl extends AbstractCreateOfferService {


}
