package org.zkoss.addons.rxzk;

import static org.junit.Assert.*;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.zkoss.zk.ui.*;
import org.zkoss.zk.ui.event.*;

public class ZkObservableTest {
	private final Event message = new Event("onMessage", null, "hi");

	@Test
	public void fromEventEmitsThatEventUntilDisposed() {
		Component button = new Component();
		Event first = new Event("onClick", button, 1), second = new Event("onClick", button, 2);
		TestObserver<Event> observer = new TestObserver<Event>();
		ZkObservable.fromEvent(button, "onClick").subscribe(observer);
		Events.sendEvent(first);
		// Expected to be skipped, since Events.sendEvent only calls listeners registered under the
		// event's own name.
		Events.sendEvent(new Event("onChange", button, 3));
		Events.sendEvent(second);
		observer.assertValues(first, second).dispose();
		// getEventListeners makes an empty list for an unknown name, so this passes only if
		// dispose removed the onClick listener.
		assertTrue(button.getEventListeners("onClick").isEmpty());
	}

	/**
	 * The expected exception can only come from the last call: the unknown scope "page" makes the
	 * stub lookup throw when the observable is created, before any subscribe.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void fromEventQueueByNameReadsTheDesktopQueue() {
		Executions.activate(new Desktop(new Session()));
		try {
			TestObserver<Event> observer = new TestObserver<Event>();
			ZkObservable.fromEventQueue("chat").subscribe(observer);
			// Works only if the one-argument factory created the desktop queue, because autoCreate
			// is false here.
			EventQueues.lookup("chat", EventQueues.DESKTOP, false).publish(message);
			observer.assertValue(message);
			// A missing queue with autoCreate false is expected as an error signal on subscribe,
			// not a throw.
			ZkObservable.fromEventQueue("none", EventQueues.DESKTOP, false).test().assertError(IllegalStateException.class);
			assertNull(EventQueues.lookup("none", EventQueues.DESKTOP, false));
			ZkObservable.fromEventQueue("chat", "page");
		} finally {
			// Clears this thread's execution so it cannot leak into later tests; the stub ignores
			// the argument.
			Executions.deactivate(null);
		}
	}

	@Test
	public void fromAsyncEventQueueEmitsFromAnotherThreadUntilDisposed() {
		final EventListener[] subscribed = new EventListener[1];
		EventQueue<Event> queue = new EventQueue<Event>() {
			public void subscribe(EventListener<Event> listener, boolean async) {
				subscribed[0] = listener;
				super.subscribe(listener, async);
			}
		};
		TestObserver<Event> observer = ZkObservable.fromEventQueue(queue, true).test();
		queue.publish(message);
		observer.awaitCount(1).assertValue(message).dispose();
		assertNotSame(Thread.currentThread(), observer.lastThread());
		// False means dispose had already unsubscribed the captured listener.
		assertFalse(queue.unsubscribe(subscribed[0]));
	}
}
