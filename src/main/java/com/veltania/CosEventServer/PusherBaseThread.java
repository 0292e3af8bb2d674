/*
 * Pushes events to one push consumer on a thread of its own, keeping a bounded queue of pending
 * events. Producers call newEvent, which adds the event at the front and wakes the thread. run
 * takes the oldest event from the back through waitEvent and hands it to the subclass's pushEvent.
 * On success the event is removed; on Retry the same event is pushed again while the inherited
 * retry policy allows; in any other case the proxy supplier is disconnected. The queue is guarded
 * by this object's monitor.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.MessageViewer;

import java.util.Vector;

import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventComm.PushConsumer;

public abstract class PusherBaseThread extends PropagatorBaseThread
{
    /**
     * The newest event sits at index 0 and the oldest at the end, and the end is pushed next.
     */
    private Vector events_;
    private long maxEvents_;

    public PushConsumer consumer_;
    public ProxyPushSupplier proxy_;

    public PusherBaseThread(String name, PushConsumer consumer, ProxyPushSupplier proxy,
                            long id, long maxEvents, long maxRetries, long retryTimeout,
                            double retryMultiplier)
    {
        super(name, id, maxRetries, retryTimeout, retryMultiplier);
        events_ = new Vector();
        maxEvents_ = maxEvents;
        consumer_ = consumer;
        proxy_ = proxy;
    }

    public synchronized void
    newEvent(Event_impl event)
    {
        events_.insertElementAt(event, 0);
        // When the queue is full, the oldest event is dropped. With maxEvents 3 and a queue of
        // [e3, e2, e1], adding e4 gives [e4, e3, e2, e1], and then e1 is removed.
        if(events_.size() > maxEvents_)
        {
            Event_impl obsoleteEvent = (Event_impl)events_.elementAt(events_.size() - 1);
            if(MessageViewer.instance().getTraceLevel() >= 2)
            {
                MessageViewer.instance().trace(2, "PusherBaseThread(" + id_ +
                                               ") Discarding event (" +
                                               obsoleteEvent.eventId());
            }
            events_.removeElementAt(events_.size() - 1);
        }
        // Wakes the pusher thread if it is blocked in waitEvent.
        notify();

    }

    public abstract PushResult pushEvent(Event_impl event);

    private synchronized void
    removeEvent(Event_impl event)
    {
        // The event is removed only if it is still the oldest. If newEvent dropped it as overflow
        // during the push, the last element is now a different event and must stay.
        if(events_.elementAt(events_.size() - 1) == event)
            events_.removeElementAt(events_.size() - 1);
    }

    public void
    run()
    {
        Event_impl event;
        while((event = waitEvent()) != null)
        {
            // pushEvent runs without holding the monitor, so newEvent can keep queueing while a
            // push is in progress.
            PushResult rc = pushEvent(event);
            if(rc == PushResult.Success)
            {
                resetRetry();
                removeEvent(event);
            }
            else if(rc == PushResult.Retry && retry())
                continue;
            else
            {
                // Reached when pushEvent returned something other than Success or Retry, or
                // returned Retry after the retries ran out. The event stays queued.
                if(rc == PushResult.Retry)
                {
                    if(MessageViewer.instance().getTraceLevel() >= 2)
                    {
                        MessageViewer.instance().trace(2, "Retries exceeded:" + " disconnect " + id_);
                    }
                }

                try
                {
                    // Exceptions from the disconnect call are swallowed, so the loop continues
                    // until waitEvent returns null.
                    proxy_.disconnect_push_supplier();
                }
                catch(Exception ex)
                {
                    // Ignore
                }
            }
        }
    }

    private synchronized Event_impl
    waitEvent()
    {
        while(!done_ && events_.size() == 0)
        {
            try
            {
                wait();
            }
            catch(InterruptedException ex)
            {
                // Ignore
            }
        }

        // Returns the oldest event without removing it, so a retried or failed push sees the same
        // event again. A null result tells run to stop.
        return done_ ? null : (Event_impl)events_.elementAt(events_.size() - 1);
    }

}
