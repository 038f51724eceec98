/*
 * Checks where ZkServerPush.updateUi runs work for a desktop: inline inside an event listener or
 * an active execution, on the server-push thread from a plain thread, and failing with
 * IllegalStateException when server push is off there. The shared job and consumer record the
 * desktop of the execution they ran in, and each test reads that queue.
 */
package org.zkoss.addons.rxzk;

import static org.junit.Assert.*;

import java.util.concurrent.*;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.zkoss.zk.ui.*;
import org.zkoss.zk.ui.event.*;

public class ZkServerPushTest {
	private final Desktop desktop = new Desktop(new Session());
	// A job records its execution's desktop, or itself if it has none.
	private final BlockingQueue<Object> ran = new LinkedBlockingQueue<Object>();
	private final Runnable job = new Runnable() {
		public void run() {
			ran.add(Executions.getCurrent() == null ? this : Executions.getCurrent().getDesktop());
		}
	};

	/**
	 * Clears the execution that activate set and shuts the push thread, so neither leaks into the
	 * next test.
	 */
	@After
	public void tearDown() {
		Executions.deactivate(desktop);
		ZkServerPush.disable(desktop);
	}

	@Test
	public void updateUiRunsInlineInListenerOrExecution() {
		Component button = new Component();
		button.addEventListener("onClick", new EventListener<Event>() {
			public void onEvent(Event event) {
				ZkServerPush.updateUi(desktop, job);
			}
		});
		Events.sendEvent(new Event("onClick", button, null));
		// poll without a timeout returns null if nothing ran, so this proves the job ran inline;
		// with no execution it recorded itself.
		assertSame(job, ran.poll());
		Executions.activate(desktop);
		ZkServerPush.updateUi(desktop, job);
		assertSame(desktop, ran.poll());
	}

	@Test
	public void updateUiFromPlainThreadNeedsServerPush() throws Exception {
		try {
			// No listener, no execution and server push off, so this is expected to throw.
			ZkServerPush.updateUi(desktop, job);
			fail();
		} catch (IllegalStateException expected) {
		}
		ZkServerPush.enable(desktop);
		// Enabled twice and later disabled twice; after as many disables as enables, push must be
		// off.
		ZkServerPush.enable(desktop);
		ZkServerPush.updateUi(desktop, job);
		// The stub runs the job on the push thread inside an execution of this desktop, so the
		// test waits.
		assertSame(desktop, ran.poll(5, TimeUnit.SECONDS));
		ZkServerPush.disable(desktop);
		ZkServerPush.disable(desktop);
		assertFalse(desktop.isServerPushEnabled());
	}

	@Test
	public void updateUiConsumerRunsItemsInOrderInExecution() throws Exception {
		ZkServerPush.enable(desktop);
		Observable.just(1, 2).subscribeOn(Schedulers.io()).subscribe(ZkServerPush.updateUi(desktop, new Consumer<Integer>() {
			public void accept(Integer item) {
				ran.add(Executions.getCurrent().getDesktop() == desktop ? item : -item);
			}
		}));
		// Each item must arrive in order and in this desktop's execution; an execution of another
		// desktop would record the negative value.
		assertEquals(1, ran.poll(5, TimeUnit.SECONDS));
		assertEquals(2, ran.poll(5, TimeUnit.SECONDS));
	}
}
