package com.veltania.CosEventServer;

/**
 * Delivery settings read from the ooc.event.* properties when a proxy connects.
 */
public class QoSParameters
{
    public long retryTimeout;
    public double retryMultiplier;
    public long maxRetries;
    public long maxEvents;
    public long pullInterval;
}
