// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui.event;

import java.util.*;

import org.zkoss.zk.ui.*;

public class EventQueues {
	public static final String APPLICATION = "application", SESSION = "session", DESKTOP = "desktop";
	// Keyed by the owner (application, session or desktop) and the name.
	private static final Map<List<Object>, EventQueue<Event>> queues = new HashMap<List<Object>, EventQueue<Event>>();

	public static synchronized EventQueue<Event> lookup(String name, String scope, boolean autoCreate) {
		Object owner = APPLICATION;
		if (SESSION.equals(scope) || DESKTOP.equals(scope)) {
			Execution execution = Executions.getCurrent();
			if (execution == null)
				throw new IllegalStateException("No execution");
			owner = SESSION.equals(scope) ? execution.getDesktop().getSession() : execution.getDesktop();
		} else if (!APPLICATION.equals(scope)) {
			// Any other scope fails, including ZK's group scope, which this stub does not support.
			throw new IllegalArgumentException(scope);
		}
		List<Object> key = Arrays.<Object>asList(owner, name);
		if (autoCreate && !queues.containsKey(key))
			queues.put(key, new EventQueue<Event>());
		return queues.get(key);
	}
}
