/*
 * Buffers events for a pull-style consumer as a bounded first-in, first-out queue. receive inserts
 * each new event at index 0 and drops the oldest from the end once more than maxEvents are held.
 * getFirstEvent and getFirstEventWait take from the end, so the oldest remaining event comes out
 * first. getFirstEventWait blocks on the object's monitor until receive notifies it or destroy
 * wakes all waiters.
 */
package com.veltania.CosEventChannelAdmin.impl;

import com.veltania.CORBA.MessageViewer;
import com.veltania.CosEventServer.Event_impl;
import com.veltania.CosEventServer.PipeSegment;

import java.util.Vector;

class PullPipeSegment extends PipeSegment
{
    public
    PullPipeSegment(long maxEvents, long id)
    {
        maxEvents_ = maxEvents;
        id_ = id;
    }

    public synchronized void
    destroy()
    {
        destroy_ = true;
        notifyAll();
	events_.removeAllElements();
    }

    public synchronized Event_impl
    getFirstEvent()
    {
        if(destroy_ || events_.size() == 0)
            return null;
        // The last element is the oldest, because receive inserts at the front.
        Event_impl ev = (Event_impl)events_.elementAt(events_.size() - 1);
        events_.removeElementAt(events_.size() - 1);
        return ev;
    }

    public synchronized Event_impl
    getFirstEventWait()
    {
        // The condition is rechecked in a loop, so interrupts and spurious wakeups just lead to
        // another wait.
        while(events_.size() == 0 && !destroy_) {
            try {
                wait();
            } catch(InterruptedException ex) {}
        }
	// Destruction wins over any queued events, because destroy also empties the vector.
	if(destroy_) {
	    return null;
	}
        if(events_.size() <= 0) {
	    throw new InternalError();
        }
        return getFirstEvent();
    }

    public boolean
    receive(Event_impl event)
    {
	if(destroy_)
	    return false;

	synchronized(this) {
            events_.insertElementAt(event, 0);
	    
            // For example, with maxEvents 2 a third event makes the size 3, and the oldest, at
            // index 2, is dropped.
            if(events_.size() > maxEvents_) {
                // Throw away the oldest event
                int last = events_.size() - 1;
                Event_impl trash = (Event_impl)events_.elementAt(last);
		
		if(MessageViewer.instance().getTraceLevel() >= 2) {
		    MessageViewer.instance().trace(2, "ProxyPullSupplier(" + id_ + ") " +
				     "Discarding event (" + trash.eventId() + ")");
		}

                events_.removeElementAt(last);
            }
	    
            // A single notify is enough, since only one event was added.
            notify();
	    return true;
        }
    }

    private Vector events_ = new Vector();
    private long maxEvents_;
    private long id_;
}
