/*
 * Fans events out along a tree of segments. receive forwards each event to every connected child
 * and removes any child that returns false, as destroyed segments do. children_ is guarded by its
 * own monitor, and subclasses check the destroy_ flag.
 */
package com.veltania.CosEventServer;

import java.util.Vector;

public class PipeSegment
{
    public void
    connect(PipeSegment pipeSegment)
    {
	synchronized(children_) {
	    children_.addElement(pipeSegment);
	}
    }
    
    public void
    destroy()
    {
	destroy_ = true;
    }

    public boolean
    receive(Event_impl event)
    {
	if(destroy_)
	    return false;

	Vector oldChildren = null;
	synchronized(children_) {
	    // Forwarding works on a copy, so children can connect during delivery and no child's
	    // receive runs while children_ is locked.
	    oldChildren = (Vector)children_.clone();
	}
	Vector trash = new Vector();
	for(int i = 0; i < oldChildren.size(); i += 1) {
	    PipeSegment child = (PipeSegment)oldChildren.elementAt(i);
	    if(!child.receive(event)) {
		trash.addElement(child);
	    }
	}

	synchronized(children_) {
	    if(trash.size() > 0) {
	        reap(trash);
	    }
	    return true;
	}
    }

    private void
    reap(Vector trash)
    {
	for(int i = 0; i < trash.size(); i += 1) {
	    PipeSegment segment = (PipeSegment)trash.elementAt(i);
	    for(int j = 0; j < children_.size(); j += 1) {
	        PipeSegment child = (PipeSegment)children_.elementAt(j);
		// Matches by identity; each trash entry removes one matching child.
		if(child == segment) {
		    children_.removeElementAt(j);
		    break;
		}
	    }
	}
    }

    private Vector children_ = new Vector();

    //
    // <really_private> PipeSegment base class fields
    //
    protected boolean destroy_ = false;
}
