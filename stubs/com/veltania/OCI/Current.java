package com.veltania.OCI;

/**
 * Stand-in for the ORB runtime's Open Communications Interface Current (initial reference
 * "OCICurrent"): during a request, it tells the transport the request came on. The ORB stand-in
 * fills it from the GlassFish ORB's server request interceptor.
 */
public interface Current extends org.omg.CORBA.Object
{
    /**
     * The transport of the request this thread serves, or null outside a request.
     */
    com.veltania.OCI.IIOP.TransportInfo get_oci_transport_info();
}
