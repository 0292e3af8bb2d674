/*
 * Starts the event service process. It selects the ORB implementation through system properties,
 * initializes the ORB and the BOA, and picks the untyped or typed service from the command line.
 * It then creates that service and a default channel, optionally prints the channel's stringified
 * reference, and hands control to the BOA. When request processing ends, the service is shut down.
 * Bad options, a channel name clash, a missing interface repository reference for the typed
 * service, or a CORBA system exception end the process with status 1; help, version and a normal
 * finish exit with 0.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.BOA;
import com.veltania.OBEventChannelFactory.ChannelAlreadyExists;
import com.veltania.OBEventChannelFactory.EventChannelFactory;
import com.veltania.OBTypedEventChannelFactory.TypedEventChannelFactory;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;

public class Server
{
    public static void
    main(String args[])
    {
        //
        // Make sure the ORBacus implementation is loaded
        //
        java.util.Properties props = System.getProperties();
        // These properties must be set before ORB.init, so that the org.omg.CORBA factory loads
        // these ORB classes.
        props.put("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
        props.put("org.omg.CORBA.ORBSingletonClass", "com.veltania.CORBA.ORBSingleton");
        System.setProperties(props);

        try
        {
            //
            // Init ORB
            //
            ORB orb = ORB.init(args, props);
            // filter_options returns the arguments left after the ORB strips its own options, and
            // all later parsing sees only these.
            String[] newArgs = ((com.veltania.CORBA.ORB)orb).filter_options(args);

            //
            // Determine which service to run
            //
            boolean typedService = false;
	    String progName = "com.veltania.CosEventServer.Server";
            // This first pass only chooses the service. If both flags appear, the last one wins:
            // for example, -t -u runs the untyped service.
            for(int i = 0; i < newArgs.length; ++i)
            {
                if(newArgs[i].equals("--typed-service") ||
                   newArgs[i].equals("-t"))
                {
                    typedService = true;
                }
                else if(newArgs[i].equals("--untyped-service") ||
                        newArgs[i].equals("-u"))
                {
                    typedService = false;
                }
            }

            String serviceId = typedService ? "TypedEventService" : "EventService";
            org.omg.CORBA.Object svcRef = null;
            try
            {
                // An InvalidName leaves svcRef null, and the next call still receives it.
                svcRef = orb.resolve_initial_references(serviceId);
            }
            catch(InvalidName ex)
            {
            }

            BOA.set_iiop_port_from_object(svcRef);

            //
            // Init BOA
            //
            org.omg.CORBA.BOA boa = ((com.veltania.CORBA.ORB)orb).BOA_init(newArgs, props);
            // The BOA strips its own options too, so the option loop below sees only service
            // options.
            newArgs = ((com.veltania.CORBA.BOA)boa).filter_options(newArgs);

            //
            // Force blocking mode in ORB
            //
            ((com.veltania.CORBA.ORB)orb).conc_model(com.veltania.CORBA.ORB.ConcModel.ConcModelBlocking);

            //
            // Set default concurrency model to ConcModelThreadPerClient
            //
            if(((com.veltania.CORBA.BOA)boa).conc_model() != BOA.ConcModel.ConcModelThreadPerClient &&
               ((com.veltania.CORBA.BOA)boa).conc_model() != BOA.ConcModel.ConcModelThreadPool &&
               ((com.veltania.CORBA.BOA)boa).conc_model() != BOA.ConcModel.ConcModelThreadPerRequest)
            {
                ((com.veltania.CORBA.BOA)boa).conc_model(BOA.ConcModel.ConcModelThreadPerClient);
            }

            //
            // Check args, stopping at the first non-option argument
            //
            boolean printIOR = false;
            int i;
            // Parsing stops at the first argument that does not start with a dash, so anything
            // after it is ignored. For example, "-i foo -x" prints the IOR and never looks at -x.
            for(i = 0; i < newArgs.length && newArgs[i].startsWith("-"); ++i)
            {
                if(newArgs[i].equals("--help") ||
                   newArgs[i].equals("-h"))
                {
                    usage(progName);
                    System.exit(0);
                }
                else if(newArgs[i].equals("--version") ||
                        newArgs[i].equals("-v"))
                {
                    System.err.println("ORBacus Event Service 3.3.2");
                    System.exit(0);
                }
                else if(newArgs[i].equals("--ior") ||
                        newArgs[i].equals("-i"))
                {
                    // The reference is printed only after the channel exists and the servers are
                    // initialized.
                    printIOR = true;
                }
                else if(!newArgs[i].equals("--typed-service") &&
                        !newArgs[i].equals("-t") &&
                        !newArgs[i].equals("--untyped-service") &&
                        !newArgs[i].equals("-u"))
                {
                    // -t and -u were already handled by the first pass, so here they are accepted
                    // with no effect. Any other dash argument is reported on standard output,
                    // followed by the usage text, and the process exits with status 1.
                    System.out.println(progName + ": unknown option `" + newArgs[i] + "'\n");
                    usage(progName);
                    System.exit(1);
                }
            }

            EventService eventService = null;
            TypedEventService typedEventService = null;
            String chRef;
            if(!typedService)
            {
                //
                // Initialize untyped service; create default factory
                //
                eventService = new EventService(orb, boa);
                eventService.initialize();

                //
                // Create a default event channel
                //
                EventChannelFactory factory = eventService.eventChannelFactory();
                EventChannel channel = null;
                try
                {
                    // A name clash with an existing DefaultEventChannel ends the process with
                    // status 1. Otherwise chRef receives this channel's stringified reference.
                    channel = factory.create_channel("DefaultEventChannel");
                }
                catch(ChannelAlreadyExists ex)
                {
                    System.err.println(progName + ": `DefaultEventChannel' already exists.");
                    System.exit(1);
                }
                chRef = orb.object_to_string(channel);
            }
            else
            {
                //
                // Initialize typed service; create default factory
                //
                try
                {
                    // Only the presence of this initial reference is checked. The returned object
                    // is discarded, and if the reference is absent the process exits with status
                    // 1.
                    orb.resolve_initial_references("InterfaceRepository");
                }
                catch(InvalidName ex)
                {
                    System.err.println(progName + ": no `InterfaceRepository' initial reference.");
                    System.exit(1);
                }

                typedEventService = new TypedEventService(orb, boa);
                // initialize starts the reaper and creates the typed factory, so
                // typedEventChannelFactory returns a non-null factory only after this call.
                typedEventService.initialize();

                //
                // Create a default typed event channel
                //
                TypedEventChannelFactory factory = typedEventService.typedEventChannelFactory();
                TypedEventChannel channel = null;
                try
                {
                    channel = factory.create_channel("DefaultTypedEventChannel");
                }
                catch(ChannelAlreadyExists ex)
                {
                    System.err.println(progName + ": `DefaultTypedEventChannel' already exists.");
                    System.exit(1);
                }
                chRef = orb.object_to_string(channel);
            }

            //
            // Initialize servers
            //
            ((com.veltania.CORBA.BOA)boa).init_servers();

            //
            // Output IOR
            //
            if(printIOR)
                System.out.println(chRef);

            //
            // Pass request processing to BOA
            //
            boa.impl_is_ready(null);

            //
            // Cleanup
            //
            if(!typedService)
                eventService.shutdown();
            else
                typedEventService.shutdown();
        }
        catch(SystemException ex)
        {
	    // Any CORBA system exception during setup or request processing ends the process with
	    // status 1 after the stack trace is printed.
	    ex.printStackTrace();
            System.exit(1);
        }

        // The explicit exit ends the JVM even if other non-daemon threads are still running.
        System.exit(0);
    }

    static void
    usage(String progName)
    {
        // The usage text goes to standard error, while the unknown-option message goes to standard
        // output.
        System.err.println("Usage:");
        System.err.println( progName + " [options]\n" +
                            "\n" +
                            "Options:\n" +
                            "-h, --help             " + "Show this message.\n" +
                            "-v, --version          " + "Show Event Service version.\n" +
                            "-i, --ior              " + "Print IOR on standard output.\n" +
                            "-t, --typed-service    " + "Run typed event service.\n" +
                            "-u, --untyped-service  " + "Run untyped event service [default].\n"); 
    }
}
