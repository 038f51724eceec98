// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ZK's EventQueue is an interface; this stub is a concrete class.
 */
public class EventQueue<T extends Event> {
	// Each subscriber, and whether it is asynchronous.
	private final Map<EventListener<T>, Boolean> subscribers = new ConcurrentHashMap<EventListener<T>, Boolean>();

	public void publish(final T event) {
		for (final Map.Entry<EventListener<T>, Boolean> subscriber : subscribers.entrySet()) {
			if (!subscriber.getValue()) {
				Events.invoke(subscriber.getKey(), event, true);
				continue;
			}
			new Thread(new Runnable() {
				public void run() {
					Events.invoke(subscriber.getKey(), event, false);
				}
			}).start();
		}
	}

	public void subscribe(EventListener<T> listener, boolean async) {
		subscribers.put(listener, async);
	}

	public boolean unsubscribe(EventListener<T> listener) {
		return subscribers.remove(listener) != null;
	}
}
