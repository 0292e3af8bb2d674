package org.omg.CORBA;

/**
 * Stand-in for the Basic Object Adapter of the ORB runtime the service was written against; no
 * served OMG API jar holds it. The service only hands request processing to it.
 */
public interface BOA
{
    void impl_is_ready(org.omg.CORBA.Object impl);
}
