/*
 * Holds the state shared by an event-channel proxy: its ORB, the pipe segment it was created from,
 * its own pipe segment, a numeric id with a derived name, the time of its last request, and a
 * lifecycle state. The owning ProxyBase passes itself in at construction. When disconnect runs,
 * this object calls that proxy's disconnectPeer and deactivateObject. State starts as Disconnected
 * and is changed through setState, discardRequests or disconnect. Once state is Destroyed, later
 * discardRequests and disconnect calls return at once.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.MessageViewer;
import com.veltania.CORBA.Properties;

import org.omg.CORBA.ORB;

public class ProxyBaseImpl
{
    private ORB orb_;
    private PipeSegment parentPipe_;
    private PipeSegment myPipe_;
    private ProxyBase proxy_;
    private long id_;
    private String name_;
    private long lastRequestTime_;
    private ProxyState state_;

    public
    ProxyBaseImpl(ProxyConstructorInfo info, ProxyBase proxy)
    {
        proxy_ = proxy;
        // Starting the clock at construction means a proxy that never gets a request is measured
        // from its creation time by lastRequestTime.
        lastRequestTime_ = System.currentTimeMillis();
        state_ = ProxyState.Disconnected;
        orb_ = info.orb;
        id_ = info.id;
        parentPipe_ = info.pipe;

        // For example, a base of "push" and an id of 7 give the name "push-7".
        name_ = info.base + "-" + id_;

        // Checking the trace level first skips building the connection description when tracing is
        // below level 2.
        if(MessageViewer.instance().getTraceLevel() >= 2)
            MessageViewer.instance().trace(2, "Create " + name_ + " from " +
                                              EventUtil.getConnectionAddrDescription(orb_));
    }

    public boolean
    destroyed()
    {
        return state_ == ProxyState.Destroyed;
    }

    public void
    discardRequests()
    {
        // A repeated call, or a call after disconnect, leaves the state and the pipe untouched.
        if(state_ == ProxyState.Destroyed || state_ == ProxyState.Discarding)
            return;

        state_ = ProxyState.Discarding;

        // myPipe_ stays null until setMyPipe is called, so a proxy without a pipe only changes its
        // state here.
        if(myPipe_ != null)
            myPipe_.destroy();
    }

    public void
    disconnect()
    {
        if(state_ == ProxyState.Destroyed)
            return;

        // State becomes Destroyed before the pipe and peer calls, so a repeated disconnect returns
        // at the check above instead of tearing down twice.
        state_ = ProxyState.Destroyed;

        if(myPipe_ != null)
            myPipe_.destroy();

        proxy_.disconnectPeer();
        proxy_.deactivateObject();
    }

    protected void
    finalize()
        throws Throwable
    {
        if(MessageViewer.instance().getTraceLevel() >= 2)
            MessageViewer.instance().trace(2, "Destroy " + name_);
    }

    public long
    getId()
    { 
        return id_; 
    }

    public PipeSegment
    getMyPipe()
    {
        return myPipe_;
    }

    public String
    getName()
    { 
        return name_; 
    }

    public ORB
    getOrb()
    { 
        return orb_; 
    }

    public PipeSegment
    getParentPipe()
    {
        return parentPipe_;
    }

    public ProxyState
    getState()
    { 
        return state_; 
    }

    public long
    lastRequestTime()
    { 
        return lastRequestTime_; 
    }

    public void
    resolveQoSParams(QoSParameters qosParams)
    {
        try
        {
            Properties props = Properties.instance();
            // Each property must parse. Unlike the reaper settings there are no defaults, and a
            // value that fails to parse as a number is turned into an InternalError.
            qosParams.retryTimeout = Long.parseLong(props.getProperty("ooc.event.retry_timeout"));
            qosParams.retryMultiplier = Double.valueOf(props.getProperty("ooc.event.retry_multiplier")).doubleValue();
            qosParams.maxRetries = Long.parseLong(props.getProperty("ooc.event.max_retries"));
            qosParams.maxEvents = Long.parseLong(props.getProperty("ooc.event.max_events"));
            qosParams.pullInterval = Long.parseLong(props.getProperty("ooc.event.pull_interval"));
        }
        catch(NumberFormatException ex)
        {
            throw new InternalError();
        }
    }

    public void
    setMyPipe(PipeSegment pipe)
    {
        myPipe_ = pipe;
    }

    public void
    setState(ProxyState state)
    {
        state_ = state;
    }

    public void
    stampRequest()
    {
        // Refreshes the timestamp that lastRequestTime returns, so inactivity is measured from the
        // latest stamped request.
        lastRequestTime_ = System.currentTimeMillis();
    }
}
