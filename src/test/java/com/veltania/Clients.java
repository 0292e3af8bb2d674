/*
 * Callback servants for the tests: Consumer and Supplier sit on the typed skeletons and record
 * what the channel does to them in concurrent queues and latches, while PushSupplier answers
 * requests by hand through the dynamic skeleton. Tests connect them to an ORB, pass their
 * references to proxies, then wait on the queues or latches with timeouts.
 */
package com.veltania;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.CosTypedEventComm._TypedPullSupplierImplBase;
import org.omg.CosTypedEventComm._TypedPushConsumerImplBase;

/**
 * Suppliers and consumers as the tests' own callback objects, on the project's skeletons.
 */
public class Clients
{
    /** Keeps the events pushed to it; with refuse set, raises Disconnected instead. */
    public static class Consumer extends _TypedPushConsumerImplBase
    {
        public final BlockingQueue<Any> events = new LinkedBlockingQueue<>();
        public final CountDownLatch disconnected = new CountDownLatch(1);
        /**
         * volatile, so a value set by the test thread is seen by the thread that runs push.
         */
        public volatile boolean refuse;
        public org.omg.CORBA.Object typed;

        public void push(Any event) throws Disconnected
        {
            if (refuse)
                throw new Disconnected();
            events.add(event);
        }

        public void disconnect_push_consumer()
        {
            // The latch starts at one, so the first disconnect releases every waiter and later
            // calls change nothing.
            disconnected.countDown();
        }

        public org.omg.CORBA.Object get_typed_consumer()
        {
            return typed;
        }
    }

    /** Hands out the events put in its queue, one per pull, and notes when it was pulled. */
    public static class Supplier extends _TypedPullSupplierImplBase
    {
        public final BlockingQueue<Any> events = new LinkedBlockingQueue<>();
        public final List<Long> pulls = new CopyOnWriteArrayList<>();
        public final CountDownLatch disconnected = new CountDownLatch(1);

        public Any pull()
        {
            try {
                // Blocks until an event is queued; an interrupt is reported as TRANSIENT, since
                // pull declares only Disconnected.
                return events.take();
            } catch (InterruptedException ex) {
                throw new org.omg.CORBA.TRANSIENT();
            }
        }

        public Any try_pull(BooleanHolder hasEvent)
        {
            // Each call's time is recorded whether or not an event is there, so a test can measure
            // the gap between polls.
            pulls.add(System.currentTimeMillis());
            Any event = events.poll();
            hasEvent.value = event != null;
            // With the queue empty, hasEvent is false and an empty Any from the ORB is returned in
            // place of null.
            return hasEvent.value ? event : _orb().create_any();
        }

        public void disconnect_pull_supplier()
        {
            disconnected.countDown();
        }

        public org.omg.CORBA.Object get_typed_supplier()
        {
            return null;
        }
    }

    /** A push supplier: only told when it is disconnected. */
    public static class PushSupplier extends DynamicImplementation
    {
        public final CountDownLatch disconnected = new CountDownLatch(1);

        public String[] _ids()
        {
            return new String[] { PushSupplierHelper.id() };
        }

        public void invoke(ServerRequest request)
        {
            // Any other operation is refused with BAD_OPERATION; disconnect_push_supplier takes no
            // arguments, hence the empty list passed to params.
            if (!request.op_name().equals("disconnect_push_supplier"))
                throw new org.omg.CORBA.BAD_OPERATION();
            request.params(_orb().create_list(0));
            disconnected.countDown();
        }
    }
}
