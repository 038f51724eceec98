// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui;

import java.util.concurrent.ExecutorService;

import org.zkoss.zk.ui.event.*;

public class Executions {
	private static final ThreadLocal<Execution> current = new ThreadLocal<Execution>();

	public static Execution getCurrent() {
		return current.get();
	}

	public static void activate(Desktop desktop) {
		current.set(new Execution(desktop));
	}

	public static void deactivate(Desktop desktop) {
		// Ignores the desktop; ZK ends that desktop's activation, this only clears the thread's
		// execution.
		current.remove();
	}

	public static <T extends Event> void schedule(final Desktop desktop, final EventListener<T> listener, final T event) {
		ExecutorService serverPush = desktop.serverPush;
		if (serverPush == null)
			throw new IllegalStateException("Server push is disabled");
		serverPush.execute(new Runnable() {
			public void run() {
				activate(desktop);
				try {
					listener.onEvent(event);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					deactivate(desktop);
				}
			}
		});
	}
}
