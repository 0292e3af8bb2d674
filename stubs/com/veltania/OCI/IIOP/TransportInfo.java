package com.veltania.OCI.IIOP;

/**
 * Stand-in for the ORB runtime's IIOP transport information: the peer's IPv4 address and port.
 */
public interface TransportInfo extends org.omg.CORBA.Object
{
    byte[] remote_addr();

    short remote_port();
}
