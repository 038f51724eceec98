// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui;

import java.util.concurrent.*;

public class Desktop {
	private final Session session;
	// Server push's own thread; null while disabled.
	volatile ExecutorService serverPush;

	public Desktop(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	public synchronized boolean isServerPushEnabled() {
		return serverPush != null;
	}

	public synchronized void enableServerPush(boolean enable) {
		if (enable && serverPush == null) {
			serverPush = Executors.newSingleThreadExecutor();
		} else if (!enable && serverPush != null) {
			// Queued jobs still run, then the thread ends.
			serverPush.shutdown();
			serverPush = null;
		}
	}
}
