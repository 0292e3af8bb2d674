package com.veltania.CORBA;

/**
 * Stand-in for the ORB runtime's client concurrency models, with the one the service selects.
 * The GlassFish ORB it hands on to always blocks the calling thread on a request.
 */
public enum ORB$ConcModel
{
    ConcModelBlocking
}
