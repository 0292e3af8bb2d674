/*
 * Tests the typed event service against a real JacORB Interface Repository. One-time setup
 * compiles the test IDL with JacORB's IDL compiler, compiles the generated sources, and starts the
 * IR server on those classes. It then waits until the IR knows Test/Quote, and only after that
 * starts the typed service with an initial reference to that IR. The tests share the client ORB
 * and that service, and each creates a fresh channel. The consumers are served by the test's own
 * ORB: Quotes records the typed calls it receives as strings, and the call helper sends typed
 * calls through the dynamic invocation interface.
 */
package com.veltania.CosTypedEventChannelAdmin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltania.Clients;
import com.veltania.OBTypedEventChannelFactory.TypedEventChannelFactoryHelper;
import com.veltania.Service;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported;
import org.omg.CosTypedEventChannelAdmin.NoSuchImplementation;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannelHelper;
import org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer;

/**
 * The typed service as a user runs it: JacORB's Interface Repository, the service, and the
 * test's supplier and consumer, each a process of its own but the last two.
 */
class TypedTest
{
    /**
     * Both ids are compiled into the IR from the test IDL; a channel is fixed to whichever
     * interface is obtained first.
     */
    static final String QUOTE = "IDL:Test/Quote:1.0";
    static final String OTHER = "IDL:Test/Other:1.0";
    static final String SERVER = "com.veltania.CosEventServer.Server";
    static ORB orb;
    static Service ir;
    static String irRef;
    static Service service;
    /**
     * Incremented after each use, so channel names run typed0, typed1, and so on.
     */
    static int channels;

    @BeforeAll
    static void start() throws Exception
    {
        orb = Service.clientOrb();
        // As the README: compile the IDL for the IR, and start the IR from the jars the build fetched.
        String jacorb = new File("target/jacorb").getAbsolutePath() + "/*";
        Path dir = Files.createTempDirectory("ir");
        Path gen = dir.resolve("gen");
        Path classes = dir.resolve("classes");
        Files.createDirectories(classes);
        Service idl = Service.command("java", 0, List.of("-cp", jacorb), "org.jacorb.idl.parser",
                                      "-ir", "-d", gen.toString(), "src/test/idl/Quote.idl");
        assertEquals(0, idl.exitCode(), idl.err());
        List<String> sources;
        try (Stream<Path> files = Files.walk(gen)) {
            // Collects every generated .java file under gen, at any depth.
            sources = files.map(Path::toString).filter(f -> f.endsWith(".java")).collect(Collectors.toList());
        }
        // The first source goes in the slot the java calls use for the main class, and the rest go
        // as trailing arguments; an empty gen directory would make sources.get(0) throw.
        // -proc:none turns off annotation processing.
        Service javac = Service.command("javac", 0, List.of("-proc:none", "-cp", jacorb, "-d", classes.toString()),
                                        sources.get(0), sources.subList(1, sources.size()).toArray(new String[0]));
        assertEquals(0, javac.exitCode(), javac.err());

        // The IR is pinned to a known address and port so that a corbaloc-style URL can name it,
        // both here and in the service's -ORBInitRef.
        int irPort = Service.freePort();
        ir = Service.command("java", irPort,
                             List.of("-cp", jacorb + ":" + new File("target/lib").getAbsolutePath() + "/*",
                                     "-DOAIAddr=127.0.0.1", "-DOAPort=" + irPort),
                             "org.jacorb.ir.IRServer", classes.toString(), dir.resolve("ir.ior").toString());
        irRef = Service.url(irPort, "InterfaceRepository");
        // Retries every 200 ms for up to 60 s. A SystemException only means the IR is not
        // reachable yet; a non-null lookup of QUOTE shows it both answers and has loaded the
        // compiled IDL. The assertion stops the wait, printing the IR's stderr, if the process
        // dies or time runs out.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                if (RepositoryHelper.narrow(orb.string_to_object(irRef)).lookup_id(QUOTE) != null)
                    break;
            } catch (org.omg.CORBA.SystemException ex) {
                // not up yet
            }
            assertTrue(ir.process.isAlive() && System.currentTimeMillis() < end, ir.err());
            Thread.sleep(200);
        }

        // The service starts only once the IR answers; the first test shows that the typed server
        // exits without an IR reference.
        service = typedService();
    }

    static Service typedService() throws Exception
    {
        // One retry with a 100 ms timeout keeps the failed-delivery test short; that test looks
        // for "in 100 ms" and "Retries exceeded" in this service's stderr.
        return Service.serve(List.of("-Dooc.orb.trace_level=2", "-Dooc.event.max_retries=1",
                                     "-Dooc.event.retry_timeout=100"),
                             "TypedEventService", "DefaultTypedEventChannelFactory",
                             "-t", "-ORBInitRef", "InterfaceRepository=" + irRef);
    }

    @AfterAll
    static void stop() throws Exception
    {
        // Null checks cover setup that failed before these fields were assigned.
        if (service != null)
            service.close();
        if (ir != null)
            ir.close();
        orb.destroy();
    }

    /** A channel of its own for each test, as the first obtain fixes its interface. */
    static TypedEventChannel channel() throws Exception
    {
        return TypedEventChannelFactoryHelper.narrow(orb.string_to_object(
            Service.url(service.port, "DefaultTypedEventChannelFactory"))).create_channel("typed" + channels++);
    }

    /** The consumer's typed object: records each Test::Quote call with its arguments. */
    static class Quotes extends DynamicImplementation
    {
        /**
         * Written by the ORB's dispatch thread and read by the test thread with a timed poll,
         * hence the blocking queue.
         */
        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

        public String[] _ids()
        {
            return new String[] { QUOTE };
        }

        public void invoke(ServerRequest request)
        {
            // Dynamic skeletons must describe the argument types before params() can unmarshal
            // them. "price" takes a string and a double; any other operation name is read as one
            // long.
            NVList args = _orb().create_list(2);
            if (request.op_name().equals("price")) {
                args.add_value("symbol", any(TCKind.tk_string), org.omg.CORBA.ARG_IN.value);
                args.add_value("value", any(TCKind.tk_double), org.omg.CORBA.ARG_IN.value);
            } else {
                args.add_value("count", any(TCKind.tk_long), org.omg.CORBA.ARG_IN.value);
            }
            request.params(args);
            // Builds the operation name followed by each argument, separated by spaces:
            // price("VLT", 12.5) becomes "price VLT 12.5", and volume(300) becomes "volume 300".
            StringBuilder call = new StringBuilder(request.op_name());
            try {
                for (int i = 0; i < args.count(); i++) {
                    Any value = args.item(i).value();
                    TCKind kind = value.type().kind();
                    // The (Object) casts keep the conditional from promoting the int to double;
                    // without them, 300 would be recorded as "300.0".
                    call.append(' ').append(kind == TCKind.tk_string ? value.extract_string()
                                            : kind == TCKind.tk_double ? (Object) value.extract_double()
                                            : (Object) value.extract_long());
                }
            } catch (org.omg.CORBA.Bounds ex) {
                // Bounds cannot occur with i below count(), but the checked exception still has to
                // be handled.
                throw new RuntimeException(ex);
            }
            calls.add(call.toString());
        }

        Any any(TCKind kind)
        {
            // The Any gets a type but no value, which is what params() needs in order to fill it.
            Any any = _orb().create_any();
            any.type(_orb().get_primitive_tc(kind));
            return any;
        }
    }

    static Clients.Consumer consumer(TypedEventChannel channel, org.omg.CORBA.Object typed) throws Exception
    {
        // The consumer is connected to the test ORB so it can be narrowed and receive calls; the
        // proxy is obtained for QUOTE before the consumer is attached.
        Clients.Consumer consumer = new Clients.Consumer();
        consumer.typed = typed;
        orb.connect(consumer);
        ProxyPushSupplier proxy = channel.for_consumers().obtain_typed_push_supplier(QUOTE);
        proxy.connect_push_consumer(PushConsumerHelper.narrow(consumer));
        return consumer;
    }

    static void call(org.omg.CORBA.Object target, String op, Object... args)
    {
        // Each argument is inserted by its Java type: String as string, Double as double, and
        // anything else cast to Integer as a 32-bit long, so passing a Long would throw
        // ClassCastException.
        Request request = target._request(op);
        for (Object arg : args) {
            Any any = request.add_in_arg();
            if (arg instanceof String s)
                any.insert_string(s);
            else if (arg instanceof Double d)
                any.insert_double(d);
            else
                any.insert_long((Integer) arg);
        }
        request.invoke();
        // Checking the environment after invoke turns an exception reported there into a thrown
        // one that assertThrows can see.
        if (request.env().exception() != null)
            throw (org.omg.CORBA.SystemException) request.env().exception();
    }

    @Test
    void typedServiceNeedsTheInterfaceRepository() throws Exception
    {
        // The typed server run without an IR reference exits 1 and names the missing reference.
        Service without = Service.run(0, SERVER, "-t", "-ORBServerHost", "127.0.0.1");
        assertEquals(1, without.exitCode());
        assertTrue(without.err().contains("no `InterfaceRepository' initial reference"));

        // The shared service's stdout holds the default typed channel's reference.
        TypedEventChannel channel = TypedEventChannelHelper.narrow(orb.string_to_object(service.out().trim()));
        assertNotNull(channel.for_consumers());
        assertNotNull(TypedEventChannelHelper.narrow(
            orb.string_to_object(Service.url(service.port, "DefaultTypedEventChannel"))).for_suppliers());
    }

    @Test
    void typedPushCarriesEachCallWithItsArgumentsInOrder() throws Exception
    {
        TypedEventChannel channel = channel();
        Quotes quotes = new Quotes();
        orb.connect(quotes);
        // The consumer is connected before the supplier sends, so no call can arrive ahead of it.
        consumer(channel, quotes);

        TypedProxyPushConsumer proxy = channel.for_suppliers().obtain_typed_push_consumer(QUOTE);
        // The supplier connects with a null reference.
        proxy.connect_push_supplier(null);
        org.omg.CORBA.Object typed = proxy.get_typed_consumer();
        // _is_a goes to the remote object, so it checks the interface the channel serves.
        assertTrue(typed._is_a(QUOTE), "a supplier's generated stub narrows it");
        call(typed, "price", "VLT", 12.5);
        call(typed, "volume", 300);

        // Each poll waits up to 20 s and returns null on timeout, which fails the comparison; the
        // two checks in sequence also prove that calls arrive in the order they were sent.
        assertEquals("price VLT 12.5", quotes.calls.poll(20, TimeUnit.SECONDS));
        assertEquals("volume 300", quotes.calls.poll(20, TimeUnit.SECONDS));
        // An operation the interface lacks
        assertThrows(org.omg.CORBA.BAD_OPERATION.class, () -> call(typed, "ping"));
    }

    @Test
    void interfacesOtherThanTheChannelsAreRefused() throws Exception
    {
        TypedEventChannel channel = channel();
        // An unknown id is refused on both sides, with a different exception for suppliers and for
        // consumers.
        assertThrows(InterfaceNotSupported.class,
                     () -> channel.for_suppliers().obtain_typed_push_consumer("IDL:Test/Missing:1.0"));
        assertThrows(NoSuchImplementation.class,
                     () -> channel.for_consumers().obtain_typed_push_supplier("IDL:Test/Missing:1.0"));
        // This succeeds and ties the channel to Quote from here on.
        assertNotNull(channel.for_suppliers().obtain_typed_push_consumer(QUOTE));
        // The IR holds Other, but the channel carries Quote now.
        assertThrows(InterfaceNotSupported.class, () -> channel.for_suppliers().obtain_typed_push_consumer(OTHER));
        assertThrows(NoSuchImplementation.class, () -> channel.for_consumers().obtain_typed_push_supplier(OTHER));

        // Every untyped obtainer, and the typed pull ones, raise NO_IMPLEMENT on this channel.
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_suppliers().obtain_push_consumer());
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_suppliers().obtain_pull_consumer());
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_suppliers().obtain_typed_pull_consumer(QUOTE));
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_consumers().obtain_push_supplier());
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_consumers().obtain_pull_supplier());
        assertThrows(org.omg.CORBA.NO_IMPLEMENT.class, () -> channel.for_consumers().obtain_typed_pull_supplier(QUOTE));
    }

    @Test
    void failedTypedDeliveryRetriesThenDisconnects() throws Exception
    {
        TypedEventChannel channel = channel();
        // The consumer answers, but its typed object's process has gone.
        ObjectImpl gone = (ObjectImpl) orb.string_to_object(Service.url(Service.freePort(), "Quotes"));
        Clients.Consumer consumer = consumer(channel, gone);

        TypedProxyPushConsumer proxy = channel.for_suppliers().obtain_typed_push_consumer(QUOTE);
        proxy.connect_push_supplier(null);
        // One call is enough: the delivery fails, the service retries once after 100 ms, and then
        // disconnects the consumer, which trips its latch.
        call(proxy.get_typed_consumer(), "volume", 1);

        assertTrue(consumer.disconnected.await(10, TimeUnit.SECONDS));
        String err = service.err();
        assertTrue(err.contains("in 100 ms") && err.contains("Retries exceeded"), err);
    }

    @Test
    void adminManagesTypedChannels() throws Exception
    {
        // Uses a service of its own, so that the shutdown does not stop the shared one.
        try (Service typed = typedService()) {
            String[] ref = { "-t", "-ORBInitRef",
                             "TypedEventChannelFactory=" + Service.url(typed.port, "DefaultTypedEventChannelFactory") };
            assertEquals(0, admin(ref, "create", "x").exitCode());
            assertEquals(0, admin(ref, "create", "y").exitCode());
            assertEquals(List.of("DefaultTypedEventChannel", "x", "y"),
                         admin(ref, "list").out().lines().sorted().collect(Collectors.toList()));
            assertEquals(0, admin(ref, "destroy", "x").exitCode());
            Service again = admin(ref, "destroy", "x");
            assertEquals(1, again.exitCode());
            assertTrue(again.err().contains("Channel `x' not found"));
            assertEquals(0, admin(ref, "shutdown").exitCode());
            assertEquals(0, typed.exitCode());
        }
    }

    static Service admin(String[] ref, String... command) throws Exception
    {
        // The reference options come before the command words.
        List<String> args = new ArrayList<>(List.of(ref));
        args.addAll(List.of(command));
        return Service.run(0, "com.veltania.CosEventAdmin.EventAdmin", args.toArray(new String[0]));
    }
}
