package com.veltania.CORBA;

/**
 * Stand-in for the ORB runtime's server concurrency models, with the ones the service checks.
 * The GlassFish ORB it hands on to dispatches requests from its own thread pool.
 */
public enum BOA$ConcModel
{
    ConcModelThreadPerClient,
    ConcModelThreadPerRequest,
    ConcModelThreadPool
}
