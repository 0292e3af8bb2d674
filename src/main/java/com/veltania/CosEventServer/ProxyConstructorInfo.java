package com.veltania.CosEventServer;

import org.omg.CORBA.ORB;

/**
 * What an admin hands to a new proxy: the ORB, the channel's pipe, the proxy's id and the base of
 * its trace name.
 */
public class ProxyConstructorInfo
{
    public ORB orb;
    public PipeSegment pipe;
    public long id;
    public String base;
}
