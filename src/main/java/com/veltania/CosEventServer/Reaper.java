/*
 * Runs a background thread that wakes at a fixed interval and disconnects proxies that have been
 * idle too long. Proxies register through add, which keeps only those whose canReap is true. Each
 * pass drops proxies that are already destroyed, and disconnects and drops those whose last
 * request is at least the inactivity timeout old. The list and the whole run loop hold this
 * object's monitor. destroy ends the loop by setting done_ and waking the thread.
 */
package com.veltania.CosEventServer;

import com.veltania.CORBA.MessageViewer;
import com.veltania.CORBA.Properties;

import java.util.Vector;

public class Reaper extends Thread
{
    private boolean done_;
    private long sleepTime_;
    private long reapTime_;
    private Vector proxies_;

    public
    Reaper()
    {
        proxies_ = new Vector();
        done_ = false;
        // Both times are in seconds: 1800 gives one pass every 30 minutes, and 14400 gives a
        // four-hour inactivity timeout. A property value that fails to parse leaves the default.
        sleepTime_ = 1800;
        reapTime_ = 14400;

        Properties props = Properties.instance();
        String propVal = null;

        if((propVal = props.getProperty("ooc.event.reap_frequency")) != null)
        {
            try
            {
                sleepTime_ = Long.parseLong(propVal);
            }
            catch(NumberFormatException ex)
            {
            }
        }

        if((propVal = props.getProperty("ooc.event.inactivity_timeout")) != null)
        {
            try
            {
                reapTime_ = Long.parseLong(propVal);
            }
            catch(NumberFormatException ex)
            {
            }
        }
    }

    public synchronized void
    add(ProxyBase proxy)
    {
        if(proxy.canReap())
        {
            proxies_.addElement(proxy);
        }
    }

    public synchronized void
    destroy()
    {
        done_ = true;
        notify();
    }

    private void
    reap()
    {
        if(MessageViewer.instance().getTraceLevel() >= 2)
            MessageViewer.instance().trace(2, "Reaping");

        long now = System.currentTimeMillis();
        // The index advances only when a proxy is kept, because removing element i shifts the next
        // proxy into slot i.
        for(int i = 0; i < proxies_.size(); )
        {
            ProxyBase proxy = (ProxyBase)proxies_.elementAt(i);

            //
            // Remove destroyed proxies
            //
            if(proxy.destroyed())
            {
                proxies_.removeElementAt(i);
                continue;
            }

            //
            // Check for timeout
            //
            if(proxy.canReap() && now - proxy.lastRequestTime() >= reapTime_ * 1000)
            {
                // With the default reapTime_ of 14400, the threshold is 14,400,000 ms, so a proxy
                // whose last request was four hours ago or more is disconnected here.
                if(MessageViewer.instance().getTraceLevel() >= 2)
                    MessageViewer.instance().trace(2, "Reaping: " + proxy.getName());
                proxy.disconnect();
                proxies_.removeElementAt(i);
                continue;
            }

            ++i;
        }
    }

    public synchronized void
    run()
    {
        // A reap frequency of 0 turns reaping off, and the thread ends at once.
        if(sleepTime_ == 0)
        {
            if(MessageViewer.instance().getTraceLevel() >= 2)
                MessageViewer.instance().warning("Reaping disabled");
            return;
        }

        while(!done_)
        {
            try
            {
                // wait releases the monitor, so add and destroy can run while the thread sleeps.
                // The notify in destroy cuts the sleep short.
                wait(sleepTime_ * 1000);
            }
            catch(InterruptedException ex)
            {
                // Ignore
            }

            // done_ is checked again after waking, so a destroy during the wait does not trigger
            // one last pass.
            if(!done_)
                reap();
        }
    }
}
