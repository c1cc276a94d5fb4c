/*
 * Base for offer-creation services that gives subclasses a permit check that always returns true,
 * plus helpers that start and stop an Apache Commons stopwatch.
 */
package kd.tsc.tso.mservice.service.offer;

import kd.tsc.tso.mservice.api.offer.CreateOfferServiceApi;

import org.apache.commons.lang3.time.StopWatch;

public abstract class AbstractCreateOfferService implements CreateOfferServiceApi  {


    protected Boolean checkPermit() {
        return Boolean.TRUE;
    }

    /**
     * The returned watch is already running; stopWatchTime only stops it and neither reads nor
     * logs the elapsed time.
     */
    protected StopWatch startWatchTime() {
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        return stopWatch;
    }

    protected void stopWatchTime(StopWatch stopWatch) {
        stopWatch.stop();
    }

}
