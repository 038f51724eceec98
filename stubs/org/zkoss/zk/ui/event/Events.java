// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui.event;

public class Events {
	private static final ThreadLocal<Boolean> inListener = new ThreadLocal<Boolean>();

	public static boolean inEventListener() {
		return Boolean.TRUE.equals(inListener.get());
	}

	public static void sendEvent(Event event) {
		// Needs no current execution here, unlike ZK's sendEvent.
		for (EventListener<Event> listener : event.getTarget().getEventListeners(event.getName()))
			invoke(listener, event, true);
	}

	static <T extends Event> void invoke(EventListener<T> listener, T event, boolean asListener) {
		boolean outer = inEventListener();
		inListener.set(asListener);
		try {
			listener.onEvent(event);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			inListener.set(outer);
		}
	}
}
