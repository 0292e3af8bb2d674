/*
 * Carries one event through the pipe, either as an Any or as an argument list with an operation
 * name, and gives each event a sequence id from a class-wide counter that starts at 0.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.MessageViewer;

import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;

public class Event_impl
{
    public
    Event_impl(Any data, long proxyId)
    {
        any_ = data;
        init(proxyId);
    }

    public
    Event_impl(NVList args, String op, long proxyId)
    {
        args_ = args;
        op_ = op;
        init(proxyId);
    }

    public Any
    any()
    {
        return any_;
    }

    public NVList
    args()
    {
        return args_;
    }

    public long
    eventId()
    {
        return id_;
    }

    private void
    init(long proxyId)
    {
        // Ids follow construction order across all proxies; the proxy id appears only in the trace
        // line, which is written at trace level 3 or above.
        id_ = nextId_++;
	if(MessageViewer.instance().getTraceLevel() >= 3) {
	    MessageViewer.instance().trace(3, "Create Event(" + id_ + ") from " + proxyId);
	}
    }

    public String
    op()
    {
        return op_;
    }

    //
    // <really_private> Fields set by a constructor
    //
    private NVList args_;
    private String op_;
    private Any    any_;
    private long   id_;
    private static long nextId_ = 0;
}
