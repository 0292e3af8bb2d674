package com.veltania.OCI.IIOP;

/**
 * Stand-in for the ORB runtime's helper of the local IIOP TransportInfo object.
 */
public final class TransportInfoHelper
{
    public static TransportInfo
    narrow(org.omg.CORBA.Object obj)
    {
        return obj instanceof TransportInfo ? (TransportInfo)obj : null;
    }
}
