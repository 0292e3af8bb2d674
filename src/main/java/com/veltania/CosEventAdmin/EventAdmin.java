/*
 * Command-line admin tool for the event service: it sets ORB class properties, initialises the ORB
 * and parses leading options, then runs one command (create, destroy, list or shutdown) against a
 * channel factory. With -t or --typed-service it resolves and narrows the typed factory reference,
 * and otherwise the untyped one; after that the two branches handle the commands the same way.
 * Problems with options or commands are reported on standard error. A missing reference, an
 * invalid reference, a duplicate channel, an unknown channel or a CORBA system exception ends the
 * program with status 1.
 */
package com.veltania.CosEventAdmin;

public class
EventAdmin
{

    public static void
    main(final String[] argv)
    {

        // These must be in the properties passed to ORB.init, because init reads the ORB class
        // names from them. Otherwise a different ORB is created and the cast to com.veltania.CORBA.ORB
        // fails.
        final java.util.Properties p = System.getProperties();
        p.put("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
        p.put("org.omg.CORBA.ORBSingletonClass", "com.veltania.CORBA.ORBSingleton");

        try
        {

            // Any CORBA SystemException thrown from here to the end of the outer try prints a
            // stack trace and exits with status 1. That includes exceptions from init and from the
            // remote factory calls.
            final org.omg.CORBA.ORB orb =
                org.omg.CORBA.ORB.init(argv, p);

            // Option parsing and command dispatch read only the array returned by filter_options,
            // never argv itself.
            final String [] args =
                ((com.veltania.CORBA.ORB) orb).filter_options(argv);

            final String progName = "com.veltania.CosEventAdmin.EventAdmin";
            int opt = 0;
            boolean typed = false;

            // Leading arguments that start with '-' are options, and the loop stops at the first
            // one that does not, leaving opt on the command. For example, '-t create ch1' ends
            // with opt = 1 and typed = true.
            while (opt < args.length &&
                   args[opt].substring(0,1).equals("-"))
            {
                if (args[opt].equals("--help") ||
                    args[opt].equals("-h"))
                {
                    usage(progName);
                    System.exit(0);
                }
                else if (args[opt].equals("--version") ||
                         args[opt].equals("-v"))
                {
                    System.err.println("ORBacus Event Service3.3.2");
                    System.exit(0);
                }
                else if (args[opt].equals("--untyped-service") ||
                         args[opt].equals("-u"))
                {
                    // The untyped service is the default
                }
                else if (args[opt].equals("--typed-service") ||
                         args[opt].equals("-t"))
                    typed = true;
                else
                {
                    // An unknown option prints usage and exits with status 1, so any options after
                    // it are never examined.
                    System.err.println(progName + ": unknown option `" +
                                       args[opt]);
                    usage(progName);
                    System.exit(1);
                }

                opt++;
            }

            // Options with no command after them print usage and exit with status 0, just as
            // --help does.
            if (args.length == opt)
            {
                usage(progName);
                System.exit(0);
            }

            // The typed flag selects both the initial reference name and the helper that narrows
            // it.
            String factoryName =
                typed ? "TypedEventChannelFactory" : "EventChannelFactory";

            try
            {

                // An unconfigured name raises InvalidName. It is caught below and reported like a
                // null reference, with status 1.
                org.omg.CORBA.Object obj =
                    orb.resolve_initial_references(factoryName);

                if (obj == null)
                {
                    System.err.println("No " + factoryName +
                                       " initial reference.");
                    System.exit(1);
                }

                if (typed)
                {
                    com.veltania.OBTypedEventChannelFactory.TypedEventChannelFactory factory =
                        com.veltania.OBTypedEventChannelFactory.TypedEventChannelFactoryHelper.
                        narrow(obj);

                    // A narrow that yields null is reported as an invalid reference with status 1.
                    if (factory == null)
                    {
                        System.err.println("`" + factoryName + "' initial " +
                                           "reference is invalid.");
                        System.exit(1);
                    }

                    // create and destroy need a channel id after the command word. Without one,
                    // the chain falls through to usage, and any arguments after the id are
                    // ignored.
                    if (opt + 1 < args.length &&
                        args[opt].equals("create"))
                    {
                        try
                        {
                            factory.create_channel(args[opt + 1]);
                        }
                        catch (com.veltania.OBEventChannelFactory.
                               ChannelAlreadyExists ex)
                        {
                            System.err.println("Channel `" +
                                               args[opt + 1] +
                                               "' already exists");
                            System.exit(1);
                        }
                    }
                    else if (opt + 1 < args.length &&
                             args[opt].equals("destroy"))
                    {
                        try
                        {
                            // The channel is looked up by id and then destroyed. An unknown id
                            // raises ChannelNotAvailable, which is reported with status 1.
                            factory.get_channel_by_id(args[opt + 1]).destroy();
                        }
                        catch (com.veltania.OBEventChannelFactory.ChannelNotAvailable ex)
                        {
                            System.err.println("Channel `" +
                                               args[opt + 1] +
                                               "' not found");
                            System.exit(1);
                        }
                    }
                    else if (opt < args.length && args[opt].equals("list"))
                    {
                        // Each channel id is printed on its own line to standard output. An empty
                        // array prints a fixed message instead.
                        String [] ids = factory.get_channels();

                        if (ids.length != 0)
                        {
                            for (int i = 0; i < ids.length; i++)
                                System.out.println(ids[i]);
                        }
                        else 
                            System.out.println("No active channels");
                    }
                    else if (opt < args.length && args[opt].equals("shutdown"))
                    {
                        try
                        {
                            // A TRANSIENT exception from shutdown is swallowed, so the command
                            // still ends with status 0. Other system exceptions reach the outer
                            // handler.
                            factory.shutdown();
                        }
                        catch (org.omg.CORBA.TRANSIENT ex)
                        {
                        }
                    }
                    else
                        usage(progName);
                }
                else
                {

                    // Untyped branch: the same commands and messages as the typed branch, run
                    // against the untyped factory interface.
                    com.veltania.OBEventChannelFactory.EventChannelFactory factory =
                        com.veltania.OBEventChannelFactory.EventChannelFactoryHelper.
                        narrow(obj);
                    if (factory == null)
                    {
                        System.err.println("`" + factoryName + "' initial " +
                                           "reference is invalid.");
                        System.exit(1);
                    }
                    if (opt + 1 < args.length &&
                        args[opt].equals("create"))
                    {
                        try
                        {
                            factory.create_channel(args[opt + 1]);
                        }
                        catch (com.veltania.OBEventChannelFactory.
                               ChannelAlreadyExists ex)
                        {
                            System.err.println("Channel `" +
                                               args[opt + 1] +
                                               "' already exists");
                            System.exit(1);
                        }
                    }
                    else
                    if (opt + 1 < args.length && args[opt].equals("destroy"))
                    {
                        try
                        {
                            factory.get_channel_by_id(args[opt + 1]).destroy();
                        }
                        catch (com.veltania.OBEventChannelFactory.ChannelNotAvailable ex)
                        {
                            System.err.println("Channel `" + args[opt + 1] +
                                               "' not found");
                            System.exit(1);
                        }
                    }
                    else
                    if (opt < args.length && args[opt].equals("list"))
                    {
                        String [] ids = factory.get_channels();
                        if (ids.length != 0)
                        {
                            for (int i = 0; i < ids.length; i++)
                                System.out.println(ids[i]);
                        }
                        else
                            System.out.println("No active channels");
                    }
                    else
                    if (opt < args.length && args[opt].equals("shutdown"))
                    {
                        try
                        {
                            factory.shutdown();
                        }
                        catch (org.omg.CORBA.TRANSIENT ex)
                        {
                        }
                    }
                    else
                        usage(progName);
                }
            }
            catch (org.omg.CORBA.ORBPackage.InvalidName ex)
            {
                // InvalidName from resolve_initial_references ends here with the same message and
                // status as a null reference.
                System.err.println("No " + factoryName +
                                   " initial reference.");
                System.exit(1);
            }
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            ex.printStackTrace();
            System.exit(1);
        }

        // Reached after every successful command and after usage was printed for an unrecognised
        // command.
        System.exit(0);
    }

    /**
     * Writes the help text to standard error; each caller chooses its own exit status.
     */
    static private void
    usage(String programName)
    {
        System.err.println(
            " Usage:\n" +
            programName + " [options] command\n" +
            "\n" +
            "Options:\n" +
            "-h, --help             Show this message.\n" +
            "-v, --version          Show version number.\n" +
            "-t, --typed-service    Admin for typed event service.\n" +
            "-u, --untyped-service  Admin for untyped event service " +
            "[default].\n" +
            "\n" +
            "Commands:\n" +
            "create channel-id      Create a new event channel.\n" +
            "destroy channel-id     Destroy an event channel.\n" +
            "list                   Show the active event channels.\n" +
            "shutdown               Terminate the event service.\n");
    }

}
