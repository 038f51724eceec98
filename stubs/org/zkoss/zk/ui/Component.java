// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui;

import java.util.*;
import java.util.concurrent.*;

import org.zkoss.zk.ui.event.EventListener;

public class Component {
	private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<String, List<EventListener>>();

	public void addEventListener(String name, EventListener listener) {
		// Duplicates are added again; ZK skips a listener already added.
		getEventListeners(name).add(listener);
	}

	public void removeEventListener(String name, EventListener listener) {
		getEventListeners(name).remove(listener);
	}

	public List<EventListener> getEventListeners(String name) {
		listeners.putIfAbsent(name, new CopyOnWriteArrayList<EventListener>());
		return listeners.get(name);
	}
}
