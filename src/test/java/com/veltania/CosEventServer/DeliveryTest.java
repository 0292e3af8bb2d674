/*
 * Starts a separate service process and drives its untyped event channels from the test's own ORB,
 * with the Clients servants as suppliers and consumers. One shared service, tracing at level 3 and
 * pulling every 300 ms, serves most tests; tests that need other settings start their own in
 * try-with-resources, which closes it. Results are checked through the servants' queues and
 * latches and through the service's error output, where its trace lines appear.
 */
package com.veltania.CosEventServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltania.Clients;
import com.veltania.Service;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PullSupplierHelper;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.CosEventComm.StubForPushConsumer;
import org.omg.CORBA.portable.ObjectImpl;

import com.veltania.OBEventChannelFactory.EventChannelFactoryHelper;

/**
 * Events through an untyped channel of the service process, between suppliers and consumers of
 * the test's own ORB.
 */
class DeliveryTest
{
    static ORB orb;
    static Service service;

    @BeforeAll
    static void start() throws Exception
    {
        orb = Service.clientOrb();
        // The 300 ms pull interval is what pullSupplierIsPulledEveryPullInterval measures, and
        // trace level 3 gives the Create Event lines that traceNamesTheClientAddressAndEachEvent
        // waits for.
        service = Service.start("-Dooc.orb.trace_level=3", "-Dooc.event.pull_interval=300");
    }

    @AfterAll
    static void stop() throws Exception
    {
        service.close();
        orb.destroy();
    }

    static EventChannel channel(Service s)
    {
        // The URL is built from the given service's port, so channels from different Service
        // objects live in different processes.
        return EventChannelHelper.narrow(orb.string_to_object(Service.url(s.port, "DefaultEventChannel")));
    }

    static Clients.Consumer consumer(EventChannel channel) throws Exception
    {
        Clients.Consumer consumer = new Clients.Consumer();
        orb.connect(consumer);
        // The consumer is connected to the test ORB first, so the reference handed to the proxy
        // can be invoked from the service.
        channel.for_consumers().obtain_push_supplier().connect_push_consumer(PushConsumerHelper.narrow(consumer));
        return consumer;
    }

    static ProxyPushConsumer supplierProxy(EventChannel channel) throws Exception
    {
        ProxyPushConsumer proxy = channel.for_suppliers().obtain_push_consumer();
        // The test pushes through this proxy itself, so no supplier object is given.
        proxy.connect_push_supplier(null);
        return proxy;
    }

    static Any string(String value)
    {
        Any any = orb.create_any();
        any.insert_string(value);
        return any;
    }

    static Any next(Clients.Consumer consumer) throws InterruptedException
    {
        // Returns null after 20 seconds without an event, so the caller's extract then fails the
        // test.
        return consumer.events.poll(20, TimeUnit.SECONDS);
    }

    @Test
    void pushToPushDeliversToEveryConsumerInOrder() throws Exception
    {
        EventChannel channel = channel(service);
        Clients.Consumer first = consumer(channel);
        Clients.Consumer second = consumer(channel);
        ProxyPushConsumer proxy = supplierProxy(channel);

        Any l = orb.create_any();
        l.insert_long(42);
        Any d = orb.create_any();
        d.insert_double(2.5);
        // Three events of different types pushed in order must reach each consumer in that order
        // with their values intact.
        proxy.push(string("one"));
        proxy.push(l);
        proxy.push(d);

        for (Clients.Consumer c : new Clients.Consumer[] { first, second }) {
            assertEquals("one", next(c).extract_string());
            assertEquals(42, next(c).extract_long());
            assertEquals(2.5, next(c).extract_double());
        }
    }

    @Test
    void pushToPullWaitsForAnEventAndKeepsTheNewestMaxEvents() throws Exception
    {
        // A service of its own with max_events of 2, so the queue limit shows in a few pushes.
        try (Service small = Service.start("-Dooc.event.max_events=2")) {
            EventChannel channel = channel(small);
            ProxyPullSupplier pull = channel.for_consumers().obtain_pull_supplier();
            pull.connect_pull_consumer(null);
            ProxyPushConsumer proxy = supplierProxy(channel);

            BooleanHolder has = new BooleanHolder();
            // Nothing has been pushed yet, so try_pull returns at once with has.value false.
            pull.try_pull(has);
            assertFalse(has.value);

            Supplier<Any> pulling = () -> {
                try {
                    return pull.pull();
                } catch (Disconnected ex) {
                    throw new RuntimeException(ex);
                }
            };
            CompletableFuture<Any> waiting = CompletableFuture.supplyAsync(pulling);
            // Half a second with no result shows that pull blocks on an empty queue; the push then
            // wakes it.
            Thread.sleep(500);
            assertFalse(waiting.isDone());
            proxy.push(string("wake"));
            assertEquals("wake", waiting.get(20, TimeUnit.SECONDS).extract_string());

            proxy.push(string("a"));
            proxy.push(string("b"));
            proxy.push(string("c"));
            // With room for two, pushing a, b, c drops a: try_pull yields b, then c, and a third
            // try_pull finds nothing.
            assertEquals("b", pull.try_pull(has).extract_string());
            assertTrue(has.value);
            assertEquals("c", pull.try_pull(has).extract_string());
            pull.try_pull(has);
            assertFalse(has.value);

            // A disconnect ends every pull still waiting, not only one of them.
            List<CompletableFuture<Any>> waits =
                List.of(CompletableFuture.supplyAsync(pulling), CompletableFuture.supplyAsync(pulling));
            Thread.sleep(500);
            // Both waiting pulls must fail with OBJECT_NOT_EXIST, which CompletableFuture wraps in
            // an ExecutionException.
            pull.disconnect_pull_supplier();
            for (CompletableFuture<Any> w : waits) {
                ExecutionException ex = assertThrows(ExecutionException.class, () -> w.get(10, TimeUnit.SECONDS));
                assertTrue(ex.getCause() instanceof org.omg.CORBA.OBJECT_NOT_EXIST, ex.toString());
            }
        }
    }

    @Test
    void pullSupplierIsPulledEveryPullInterval() throws Exception
    {
        EventChannel channel = channel(service);
        Clients.Consumer consumer = consumer(channel);
        Clients.Supplier supplier = new Clients.Supplier();
        orb.connect(supplier);
        supplier.events.add(string("first"));
        supplier.events.add(string("second"));
        // Both events are queued before connecting, so the only wait between the two pulls is the
        // channel's pull interval.
        channel.for_suppliers().obtain_pull_consumer().connect_pull_supplier(PullSupplierHelper.narrow(supplier));

        assertEquals("first", next(consumer).extract_string());
        assertEquals("second", next(consumer).extract_string());
        // The first two try_pull calls must be at least 250 ms apart against the 300 ms interval,
        // leaving 50 ms of slack.
        assertTrue(supplier.pulls.get(1) - supplier.pulls.get(0) >= 250, "pulled " + supplier.pulls);
    }

    @Test
    void disconnectsTellThePeerAndEndTheProxy() throws Exception
    {
        EventChannel channel = channel(service);
        ProxyPushSupplier proxy = channel.for_consumers().obtain_push_supplier();
        // A push supplier proxy refuses a null consumer with BAD_PARAM before any connection
        // exists.
        assertThrows(org.omg.CORBA.BAD_PARAM.class, () -> proxy.connect_push_consumer(null));
        Clients.Consumer consumer = new Clients.Consumer();
        orb.connect(consumer);
        proxy.connect_push_consumer(PushConsumerHelper.narrow(consumer));
        // Connecting again, even with the same consumer, raises AlreadyConnected.
        assertThrows(AlreadyConnected.class, () -> proxy.connect_push_consumer(PushConsumerHelper.narrow(consumer)));
        proxy.disconnect_push_supplier();
        assertTrue(consumer.disconnected.await(20, TimeUnit.SECONDS));
        // Once disconnected the proxy no longer exists, so a second disconnect fails with
        // OBJECT_NOT_EXIST.
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> proxy.disconnect_push_supplier());

        ProxyPushConsumer unconnected = channel.for_suppliers().obtain_push_consumer();
        // A push consumer proxy that was never connected refuses events with Disconnected.
        assertThrows(Disconnected.class, () -> unconnected.push(string("x")));

        // destroy tells every connected peer.
        EventChannel doomed = EventChannelFactoryHelper.narrow(orb.string_to_object(
            Service.url(service.port, "DefaultEventChannelFactory"))).create_channel("doomed");
        Clients.Consumer doomedConsumer = consumer(doomed);
        Clients.PushSupplier doomedSupplier = new Clients.PushSupplier();
        orb.connect(doomedSupplier);
        ProxyPushConsumer doomedProxy = doomed.for_suppliers().obtain_push_consumer();
        doomedProxy.connect_push_supplier(PushSupplierHelper.narrow(doomedSupplier));
        doomed.destroy();
        assertTrue(doomedConsumer.disconnected.await(20, TimeUnit.SECONDS));
        assertTrue(doomedSupplier.disconnected.await(20, TimeUnit.SECONDS));
        // After destroy, both the channel and its proxies answer OBJECT_NOT_EXIST.
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> doomed.for_consumers());
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> doomedProxy.push(string("late")));
    }

    @Test
    void traceNamesTheClientAddressAndEachEvent() throws Exception
    {
        EventChannel channel = channel(service);
        supplierProxy(channel).push(string("traced"));

        // The service traces each proxy it creates with the client's address and port; that port
        // is then looked up in the machine's TCP tables to show it is a connection to the
        // service's port.
        Matcher m = Pattern.compile("Create ProxyPushConsumer-\\d+ from 127\\.0\\.0\\.1:(\\d+)")
            .matcher(service.err());
        assertTrue(m.find(), service.err());
        assertTrue(connected(Integer.parseInt(m.group(1)), service.port));
        long end = System.currentTimeMillis() + 20000;
        // Event lines can lag the push, so the output is polled every 100 ms for up to 20 seconds.
        while (!service.err().contains("Create Event(") && System.currentTimeMillis() < end)
            Thread.sleep(100);
        assertTrue(service.err().contains("Create Event("));
    }

    /** Whether this machine holds a TCP connection from localPort to remotePort. */
    static boolean connected(int localPort, int remotePort) throws Exception
    {
        // The kernel tables print ports as four upper-case hex digits after a colon; for example
        // port 8080 becomes :1F90.
        String local = String.format(":%04X", localPort);
        String remote = String.format(":%04X", remotePort);
        for (String table : new String[] { "/proc/net/tcp", "/proc/net/tcp6" }) {
            for (String line : Files.readAllLines(Path.of(table))) {
                // Field 1 is the local address and field 2 the remote one; the header line's
                // fields do not end in a hex port, so it never matches.
                String[] f = line.trim().split("\\s+");
                if (f[1].endsWith(local) && f[2].endsWith(remote))
                    return true;
            }
        }
        return false;
    }

    @Test
    void failedDeliveryRetriesThenDisconnects() throws Exception
    {
        // max_retries 2, retry_timeout 200 ms and multiplier 3 give delays of 200 then 600 ms;
        // trace level 2 shows retry lines but not Event lines.
        try (Service retrying = Service.start("-Dooc.orb.trace_level=2", "-Dooc.event.max_retries=2",
                                              "-Dooc.event.retry_timeout=200",
                                              "-Dooc.event.retry_multiplier=3")) {
            EventChannel channel = channel(retrying);
            Clients.Consumer healthy = consumer(channel);
            Clients.Consumer refusing = consumer(channel);
            // Set after connecting and before the first push, so that push meets Disconnected.
            refusing.refuse = true;

            // A consumer whose process has gone: nothing listens at its address any more.
            StubForPushConsumer gone = new StubForPushConsumer();
            // The stub takes the delegate of a URL reference to an unused port and is passed to
            // the proxy without narrowing, which would need a call to it.
            gone._set_delegate(((ObjectImpl)orb.string_to_object(
                Service.url(Service.freePort(), "Consumer")))._get_delegate());
            channel.for_consumers().obtain_push_supplier().connect_push_consumer(gone);

            ProxyPushConsumer proxy = supplierProxy(channel);
            proxy.push(string("one"));
            // A consumer that raises Disconnected is disconnected at once.
            assertTrue(refusing.disconnected.await(20, TimeUnit.SECONDS));

            // Within a few seconds: 200 and 600 ms of retries, each failing at once.
            long end = System.currentTimeMillis() + 10000;
            while (!retrying.err().contains("Retries exceeded") && System.currentTimeMillis() < end)
                Thread.sleep(100);
            String err = retrying.err();
            // Each retry line gives the proxy's number in parentheses, the attempt out of 2 and
            // the delay; the number taken from the first line is the one the final disconnect line
            // must name.
            Matcher retries = Pattern.compile("retry\\((\\d+)\\) (\\d)/2 in (\\d+) ms").matcher(err);
            assertTrue(retries.find(), err);
            String id = retries.group(1);
            assertEquals("1 200", retries.group(2) + " " + retries.group(3));
            assertTrue(retries.find(), err);
            assertEquals("2 600", retries.group(2) + " " + retries.group(3));
            // Exactly two retry lines: a third would go past max_retries.
            assertFalse(retries.find(), err);
            assertTrue(err.contains("Retries exceeded: disconnect " + id), err);
            assertFalse(err.contains("Create Event("), "Event lines are trace level 3");

            proxy.push(string("two"));
            // The healthy consumer still gets both events in order, so the failing peers do not
            // stop delivery to it.
            assertEquals("one", next(healthy).extract_string());
            assertEquals("two", next(healthy).extract_string());
            // The refusing consumer, already disconnected, received nothing.
            assertNull(refusing.events.poll());
        }
    }

    @Test
    void reaperDisconnectsIdleProxies() throws Exception
    {
        // Short reaper settings, so an idle proxy is disconnected well within the 20-second wait
        // below.
        try (Service reaping = Service.start("-Dooc.event.reap_frequency=1",
                                             "-Dooc.event.inactivity_timeout=2")) {
            EventChannel channel = channel(reaping);
            Clients.PushSupplier idle = new Clients.PushSupplier();
            Clients.PushSupplier busy = new Clients.PushSupplier();
            orb.connect(idle);
            orb.connect(busy);
            channel.for_suppliers().obtain_push_consumer().connect_push_supplier(PushSupplierHelper.narrow(idle));
            ProxyPushConsumer busyProxy = channel.for_suppliers().obtain_push_consumer();
            busyProxy.connect_push_supplier(PushSupplierHelper.narrow(busy));

            long end = System.currentTimeMillis() + 20000;
            while (idle.disconnected.getCount() > 0 && System.currentTimeMillis() < end) {
                // Pushing every 300 ms keeps busyProxy active while the idle proxy gets nothing
                // until the reaper disconnects its supplier.
                busyProxy.push(string("alive"));
                Thread.sleep(300);
            }
            assertEquals(0, idle.disconnected.getCount());
            busyProxy.push(string("still"));
            // The busy supplier's latch is still at one: its activity kept its proxy from being
            // reaped.
            assertEquals(1, busy.disconnected.getCount());
        }
    }
}
