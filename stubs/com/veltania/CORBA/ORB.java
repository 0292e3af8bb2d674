package com.veltania.CORBA;

import com.sun.corba.ee.impl.transport.AcceptorImpl;
import com.sun.corba.ee.spi.legacy.connection.LegacyServerSocketEndPointInfo;
import com.sun.corba.ee.spi.legacy.interceptor.RequestInfoExt;
import com.sun.corba.ee.spi.misc.ORBConstants;
import com.sun.corba.ee.spi.protocol.RequestDispatcherDefault;
import com.sun.corba.ee.spi.resolver.ResolverDefault;
import com.sun.corba.ee.spi.transport.Connection;
import com.sun.corba.ee.spi.transport.SocketInfo;

import java.net.Socket;
import java.util.Hashtable;

import org.glassfish.pfl.basic.func.NullaryFunction;
import org.omg.CORBA.INV_IDENT;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Stand-in for the ORB of the runtime the service was written against: the members the service
 * calls, handing on to the GlassFish CORBA ORB. Objects connected under a name answer at
 * corbaloc::host:port/name; "OCICurrent" tells the transport of the request being served.
 */
public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl
{
    /**
     * Stand-in for the ORB runtime's client concurrency models, with the one the service selects.
     * The GlassFish ORB it hands on to always blocks the calling thread on a request.
     */
    public enum ConcModel
    {
        ConcModelBlocking
    }

    private final Hashtable names_ = new Hashtable();
    private BOA boa_;
    Listener listener_;

    // The connection of the request that the current thread serves
    private static final ThreadLocal connection_ = new ThreadLocal();

    protected void
    set_parameters(String[] args, java.util.Properties props)
    {
        java.util.Properties p = new java.util.Properties();
        if(props != null)
            p.putAll(props);
        // The listener is this ORB's own, so that set_iiop_port_from_object can choose its port.
        p.put(ORBConstants.NO_DEFAULT_ACCEPTORS, "true");
        p.put(ORBConstants.PI_ORB_INITIALIZER_CLASS_PREFIX + Initializer.class.getName(), "");
        // A call to a peer where nothing listens fails at once, as the service's own retries
        // expect, unless GlassFish's connect-timeouts property is set.
        String timeouts = ORBConstants.TRANSPORT_TCP_CONNECT_TIMEOUTS_PROPERTY;
        if(p.getProperty(timeouts) == null && System.getProperty(timeouts) == null)
            p.put(timeouts, "1:1:1");
        super.set_parameters(args, p);
        // Names are the local ones and those given by -ORBInitRef; no bootstrap name server is
        // asked, so any other name raises InvalidName at once.
        setResolver(ResolverDefault.makeCompositeResolver(getLocalResolver(),
            ResolverDefault.makeORBInitRefResolver(getURLOperation(),
                                                   getORBData().getORBInitialReferences())));
        listener_ = new Listener(this, getORBData().getORBServerPort());
        getTransportManager().registerAcceptor(listener_);
    }

    /**
     * Removes the ORB's own options, each "-ORB..." with its value.
     */
    public String[]
    filter_options(String[] args)
    {
        return filter(args, "-ORB");
    }

    static String[]
    filter(String[] args, String prefix)
    {
        java.util.Vector rest = new java.util.Vector();
        for(int i = 0; i < args.length; i++)
        {
            if(args[i].startsWith(prefix))
                i++;
            else
                rest.addElement(args[i]);
        }
        String[] result = new String[rest.size()];
        rest.copyInto(result);
        return result;
    }

    public synchronized org.omg.CORBA.BOA
    BOA_init(String[] args, java.util.Properties props)
    {
        if(boa_ == null)
            boa_ = new BOA(this);
        return boa_;
    }

    /**
     * GlassFish dispatches from its own thread pool, whatever model is chosen.
     */
    public void
    conc_model(ConcModel model)
    {
    }

    /**
     * Connects obj so that it also answers at corbaloc::host:port/name. A name that a connected
     * object holds raises INV_IDENT; disconnect frees it.
     */
    public void
    connect(org.omg.CORBA.Object obj, final String name)
    {
        synchronized(names_)
        {
            if(names_.containsKey(name))
                throw new INV_IDENT(name);
            connect(obj);
            names_.put(name, obj);
        }
        getLocalResolver().register(name, new NullaryFunction<org.omg.CORBA.Object>() {
            public org.omg.CORBA.Object evaluate()
            {
                // A freed name is as unknown as one never connected.
                org.omg.CORBA.Object named = (org.omg.CORBA.Object)names_.get(name);
                if(named == null)
                    throw new OBJECT_NOT_EXIST(name);
                return named;
            }
        });
        // Requests for the name go to the ORB's naming dispatcher, which forwards to the object.
        getRequestDispatcherRegistry().registerServerRequestDispatcher(
            RequestDispatcherDefault.makeINSServerRequestDispatcher(this), name);
    }

    /**
     * Disconnects obj and frees its name; an object that was never connected is left alone.
     */
    public void
    disconnect(org.omg.CORBA.Object obj)
    {
        try
        {
            ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        }
        catch(org.omg.CORBA.BAD_OPERATION ex)
        {
            return;
        }
        synchronized(names_)
        {
            names_.values().remove(obj);
        }
        super.disconnect(obj);
    }

    static Connection
    currentConnection()
    {
        return (Connection)connection_.get();
    }

    /**
     * The IIOP endpoint; until it starts listening, its port can still be chosen.
     */
    static class Listener extends AcceptorImpl
    {
        Listener(ORB orb, int port)
        {
            super(orb, port, LegacyServerSocketEndPointInfo.DEFAULT_ENDPOINT,
                  SocketInfo.IIOP_CLEAR_TEXT);
        }

        synchronized void
        setPort(int port)
        {
            if(!initialized)
                this.port = port;
        }
    }

    /**
     * Installs the server request interceptor that records each request's connection, and the
     * "OCICurrent" initial reference that reads it.
     */
    public static class Initializer extends LocalObject
        implements ORBInitializer, ServerRequestInterceptor
    {
        public void
        pre_init(ORBInitInfo info)
        {
        }

        public void
        post_init(ORBInitInfo info)
        {
            try
            {
                info.add_server_request_interceptor(this);
                info.register_initial_reference("OCICurrent", new OCICurrent());
            }
            catch(Exception ex)
            {
                throw new org.omg.CORBA.INITIALIZE(ex.toString());
            }
        }

        public String
        name()
        {
            return "OCICurrent";
        }

        public void
        destroy()
        {
        }

        public void
        receive_request_service_contexts(ServerRequestInfo ri)
        {
            connection_.set(((RequestInfoExt)ri).connection());
        }

        public void
        receive_request(ServerRequestInfo ri)
        {
        }

        public void
        send_reply(ServerRequestInfo ri)
        {
            connection_.remove();
        }

        public void
        send_exception(ServerRequestInfo ri)
        {
            connection_.remove();
        }

        public void
        send_other(ServerRequestInfo ri)
        {
            connection_.remove();
        }
    }

    static class OCICurrent extends LocalObject implements com.veltania.OCI.Current
    {
        public com.veltania.OCI.IIOP.TransportInfo
        get_oci_transport_info()
        {
            Connection connection = currentConnection();
            if(connection == null || connection.getSocket() == null)
                return null;
            return new TransportInfo(connection.getSocket());
        }
    }

    static class TransportInfo extends LocalObject implements com.veltania.OCI.IIOP.TransportInfo
    {
        private Socket socket_;

        TransportInfo(Socket socket)
        {
            socket_ = socket;
        }

        public byte[]
        remote_addr()
        {
            return socket_.getInetAddress().getAddress();
        }

        public short
        remote_port()
        {
            return (short)socket_.getPort();
        }
    }
}
