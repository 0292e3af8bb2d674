/*
 * Holds the shared bookkeeping behind admin objects: the ORB, the pipe segment new proxies use,
 * the proxies created so far and the id counter. Callers take an id from fillProxyConstructorInfo,
 * build the proxy, then register it with addProxy. discardRequests and disconnect pass the call on
 * to each listed proxy.
 */
package com.veltania.CosEventServer;

import java.util.Vector;

import org.omg.CORBA.ORB;

public class AdminBaseImpl
{
    //
    // <really_private> Set by constructor
    //
    private ORB          orb_;
    private PipeSegment  myPipe_;
    private Vector       proxies_ = new Vector();
    private long         nextId_;
    private boolean      destroyed_;
    private Reaper       reaper_;

    public
    AdminBaseImpl(ORB orb, Reaper reaper, PipeSegment myPipe)
    {
        orb_ = orb;
        reaper_ = reaper;
        myPipe_ = myPipe;
        nextId_ = 0;
        destroyed_ = false;
    }

    public void
    addProxy(ProxyBase proxy)
    {
        // Destroyed proxies are pruned on each add, so the list does not fill up with dead
        // entries.
        reap();
        proxies_.addElement(proxy);
        // The reaper is optional; when it is null, proxies are tracked only in this list.
        if(reaper_ != null)
            reaper_.add(proxy);
    }

    public boolean
    destroyed()
    {
        return destroyed_;
    } 

    public void
    discardRequests()
    {
        if(destroyed_)
            return;
        for(int i = 0; i < proxies_.size(); i++) {
            ProxyBase proxy = (ProxyBase)proxies_.elementAt(i);
            proxy.discardRequests();
        }
    }

    public void
    disconnect()
    {
	// disconnect may run only once; a second call raises InternalError.
	if(destroyed_)
	    throw new InternalError();
	destroyed_ = true;
	for(int i = 0; i < proxies_.size(); i += 1) {
	    ProxyBase base = (ProxyBase)proxies_.elementAt(i);
	    base.disconnect();
	}
	proxies_.removeAllElements();
    }

    public void
    fillProxyConstructorInfo(ProxyConstructorInfo pci)
    {
        pci.orb = orb_;
        pci.pipe = myPipe_;
        // Ids start at 0 and rise by one per proxy, so the first three proxies get 0, 1 and 2.
        pci.id = nextId_++;
    }

    public ORB
    getOrb()
    {
        return orb_;
    }

    private void
    reap()
    {
        // Walk the proxy list and remove destroyed proxies
	int i = 0;
        while(i < proxies_.size()) {
	    ProxyBase base = (ProxyBase)proxies_.elementAt(i);
	    if(base.destroyed()) {
		proxies_.removeElementAt(i);
	    } else {
		// The index advances only when nothing was removed, because removeElementAt shifts later
		// elements down one place.
		++i;
	    }
	}
    }
}
