package com.veltania.CORBA;

import com.sun.corba.ee.spi.ior.IOR;
import com.sun.corba.ee.spi.ior.iiop.IIOPProfileTemplate;
import com.sun.corba.ee.spi.transport.Connection;

/**
 * Stand-in for the Basic Object Adapter of the ORB runtime the service was written against:
 * the members the service calls, handing on to the GlassFish CORBA ORB. The ORB listens on the
 * port that set_iiop_port_from_object took, or on one of its choosing; impl_is_ready holds the
 * main thread until deactivate_impl.
 */
public class BOA implements org.omg.CORBA.BOA
{
    /**
     * Stand-in for the ORB runtime's server concurrency models, with the ones the service checks.
     * The GlassFish ORB it hands on to dispatches requests from its own thread pool.
     */
    public enum ConcModel
    {
        ConcModelThreadPerClient,
        ConcModelThreadPerRequest,
        ConcModelThreadPool
    }

    private ORB orb_;
    private ConcModel concModel_;
    private boolean deactivated_;
    private Connection lastConnection_;

    BOA(ORB orb)
    {
        orb_ = orb;
    }

    /**
     * Takes the port of the object's IIOP profile as the port to listen on; a null object leaves
     * the choice to the ORB.
     */
    public static void
    set_iiop_port_from_object(org.omg.CORBA.Object obj)
    {
        if(obj == null)
            return;
        ORB orb = (ORB)((org.omg.CORBA.portable.ObjectImpl)obj)._orb();
        IOR ior = orb.getIOR(obj, false);
        orb.listener_.setPort(((IIOPProfileTemplate)ior.getProfile().getTaggedProfileTemplate())
                              .getPrimaryAddress().getPort());
    }

    /**
     * Removes the object adapter's own options, each "-OA..." with its value.
     */
    public String[]
    filter_options(String[] args)
    {
        return ORB.filter(args, "-OA");
    }

    public ConcModel
    conc_model()
    {
        return concModel_;
    }

    public void
    conc_model(ConcModel model)
    {
        concModel_ = model;
    }

    /**
     * Starts listening.
     */
    public void
    init_servers()
    {
        orb_.getTransportManager().getAcceptors();
    }

    /**
     * Returns once deactivate_impl has been called and the reply to the request that called it
     * has been sent.
     */
    public void
    impl_is_ready(org.omg.CORBA.Object impl)
    {
        Connection connection;
        synchronized(this)
        {
            while(!deactivated_)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException ex)
                {
                }
            }
            connection = lastConnection_;
        }
        long end = System.currentTimeMillis() + 5000;
        while(connection != null && connection.isBusy() && System.currentTimeMillis() < end)
        {
            try
            {
                Thread.sleep(10);
            }
            catch(InterruptedException ex)
            {
            }
        }
    }

    public synchronized void
    deactivate_impl(org.omg.CORBA.Object impl)
    {
        deactivated_ = true;
        lastConnection_ = ORB.currentConnection();
        notifyAll();
    }
}
