package com.veltania.CosEventChannelAdmin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltania.Clients;
import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PipeSegment;
import com.veltania.CosEventServer.PropagatorBaseThread;
import com.veltania.CosEventServer.ProxyConstructorInfo;
import com.veltania.CosEventServer.SetDefaultProperties;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventComm.Disconnected;

/**
 * The rules delivery rests on, on the service's own classes in this process.
 */
class RulesTest
{
    static ORB orb;

    @BeforeAll
    static void init()
    {
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
        orb = ORB.init(new String[] { "-ORBServerHost", "127.0.0.1" }, props);
        SetDefaultProperties.setDefaults();
    }

    @AfterAll
    static void destroy()
    {
        orb.destroy();
    }

    static Any any(String value)
    {
        Any any = orb.create_any();
        any.insert_string(value);
        return any;
    }

    static Event_impl event(String value)
    {
        return new Event_impl(any(value), 0);
    }

    static ProxyConstructorInfo info()
    {
        ProxyConstructorInfo info = new ProxyConstructorInfo();
        info.orb = orb;
        // info() is called once per proxy, so proxies built in one test share no PipeSegment.
        info.pipe = new PipeSegment();
        return info;
    }

    @Test
    void queuesPastMaxEventsDropTheOldest() throws Exception
    {
        // With room for two, the third receive drops the oldest: after a, b, c the queue yields b,
        // then c, then null.
        PullPipeSegment pipe = new PullPipeSegment(2, 0);
        pipe.receive(event("a"));
        pipe.receive(event("b"));
        pipe.receive(event("c"));
        assertEquals("b", pipe.getFirstEvent().any().extract_string());
        assertEquals("c", pipe.getFirstEvent().any().extract_string());
        assertNull(pipe.getFirstEvent());

        Clients.Consumer consumer = new Clients.Consumer();
        // All three events are queued before start, so by the time the pusher runs only b and c
        // remain to reach the consumer.
        AnyPusherThread pusher = new AnyPusherThread(consumer, null, 0, 2, 0, 0, 1.0);
        pusher.newEvent(event("a"));
        pusher.newEvent(event("b"));
        pusher.newEvent(event("c"));
        pusher.start();
        assertEquals("b", consumer.events.poll(10, TimeUnit.SECONDS).extract_string());
        assertEquals("c", consumer.events.poll(10, TimeUnit.SECONDS).extract_string());
        pusher.halt();
    }

    @Test
    void retryDelaysGrowByTheMultiplierAndStopAfterMaxRetries()
    {
        // Delays start at 100 ms and double, giving 100, 200 and 400 ms for the three allowed
        // retries with 500 ms of slack each; the fourth call returns false at once.
        PropagatorBaseThread thread = new PropagatorBaseThread("test", 0, 3, 100, 2.0);
        for (long delay : new long[] { 100, 200, 400 }) {
            long start = System.currentTimeMillis();
            assertTrue(thread.retry());
            long took = System.currentTimeMillis() - start;
            assertTrue(took >= delay && took < delay + 500, "took " + took + " for " + delay);
        }
        long start = System.currentTimeMillis();
        assertFalse(thread.retry());
        assertTrue(System.currentTimeMillis() - start < 100);

        // The count is reset first, so the false that follows comes from halt, not from used-up
        // retries.
        thread.resetRetry();
        thread.halt();
        assertFalse(thread.retry(), "a halted thread does not retry");
    }

    @Test
    void proxyStateChecksComeInTheirStatedOrder() throws Exception
    {
        ProxyPushConsumer proxy = new ProxyPushConsumer(info());
        // An unconnected proxy refuses push with Disconnected; connecting it with a null supplier
        // is accepted.
        assertThrows(Disconnected.class, () -> proxy.push(any("x")));
        proxy.connect_push_supplier(null);
        assertThrows(AlreadyConnected.class, () -> proxy.connect_push_supplier(null));
        // Discarding comes before Connected, Destroyed before both.
        proxy.discardRequests();
        // While discarding, TRANSIENT is raised where a connected proxy would otherwise raise
        // AlreadyConnected.
        assertThrows(org.omg.CORBA.TRANSIENT.class, () -> proxy.connect_push_supplier(null));
        assertThrows(org.omg.CORBA.TRANSIENT.class, () -> proxy.push(any("x")));
        proxy.disconnect();
        // After disconnect, OBJECT_NOT_EXIST takes the place of the TRANSIENT seen while
        // discarding.
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> proxy.connect_push_supplier(null));
        assertThrows(org.omg.CORBA.OBJECT_NOT_EXIST.class, () -> proxy.push(any("x")));

        // A pull consumer proxy refuses a null supplier, but AlreadyConnected comes first.
        ProxyPullConsumer pull = new ProxyPullConsumer(info());
        assertThrows(org.omg.CORBA.BAD_PARAM.class, () -> pull.connect_pull_supplier(null));
        Clients.Supplier supplier = new Clients.Supplier();
        // The servant is connected to the ORB so the proxy can invoke it, which it does when
        // disconnected.
        orb.connect(supplier);
        pull.connect_pull_supplier(supplier);
        assertThrows(AlreadyConnected.class, () -> pull.connect_pull_supplier(null));
        pull.disconnect();
        // disconnect makes the proxy call disconnect_pull_supplier on the supplier, which releases
        // its latch.
        assertTrue(supplier.disconnected.await(10, TimeUnit.SECONDS));
    }
}
