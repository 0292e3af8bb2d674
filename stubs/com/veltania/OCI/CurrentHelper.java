package com.veltania.OCI;

/**
 * Stand-in for the ORB runtime's helper of the local OCI Current object.
 */
public final class CurrentHelper
{
    public static Current
    narrow(org.omg.CORBA.Object obj)
    {
        return obj instanceof Current ? (Current)obj : null;
    }
}
