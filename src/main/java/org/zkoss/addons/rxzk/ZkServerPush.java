package org.zkoss.addons.rxzk;

import io.reactivex.functions.Consumer;

import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.DesktopUnavailableException;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;

/**
 * A utility class used to manage an Desktop instance's server push capabilities
 * and to help synchronously update the UI at its event-handling phase.
 */
public class ZkServerPush {

	/**
	 * Enable server push for the given desktop.
	 */
	public static void enable(Desktop desktop) {
		// Only toggles when the state differs, so repeated calls are no-ops.
		if (!desktop.isServerPushEnabled())
			desktop.enableServerPush(true);
	}

	/**
	 * Disable server push for the given desktop.
	 */
	public static void disable(Desktop desktop) {
		// Only toggles when the state differs, so repeated calls are no-ops.
		if (desktop.isServerPushEnabled())
			desktop.enableServerPush(false);
	}

	/**
	 * Executes a {@link Runnable} task containing code the updates UI component
	 * synchronously under the execution of the Desktop specified.
	 * 
	 * @param desktop The desktop to get ready to access.
	 * @param job The task that updates UI components for the given desktop.
	 * 
	 * @throws IllegalStateException Unable to update UI, e.g. wrong thread usage.
	 * @throws DesktopUnavailableException If the desktop is no longer active for ZK.
	 */
	public static void updateUi(final Desktop desktop, final Runnable job)
			throws IllegalStateException, DesktopUnavailableException {
		// With no event listener and no current execution, this runs on a non-UI thread. The job
		// must then be queued for the desktop, which relies on server push being enabled (see
		// enable).
		if (!Events.inEventListener() && Executions.getCurrent() == null) {
			// The call returns before the job runs, so the job's exceptions never reach this
			// caller.
			Executions.schedule(desktop, new EventListener<Event>() {
				public void onEvent(Event event) throws Exception {
					job.run();
				}
			}, null);
		} else {
			// Already inside a ZK execution, so the job runs inline on the current thread.
			job.run();
		}
	}

	/**
	 * Wraps a job that updates UI components from a single value or event to a Consumer
	 * that executes the job synchronously when the return Consumer's accept() method
	 * is called. This can be used be used in a number of handlers like subscribers, 
	 * request handlers and many other reactive operators that make use of Consumers
	 * to update UI components.
	 * 
	 * @param desktop The desktop to access for the component's updating phase.
	 * @param job A job/task to be executed by the resulting Consumer.
	 * 
	 * @return A Consumer object that handles Desktop accessing and owns the job.
	 */
	public static <T> Consumer<T> updateUi(final Desktop desktop, final Consumer<T> job) {
		return new Consumer<T>() {
			public void accept(final T t) throws Exception {
				// Checked on every accept, because one Consumer may be called from different
				// threads.
				if (!Events.inEventListener() && Executions.getCurrent() == null) {
					Executions.schedule(desktop, new EventListener<Event>() {
						public void onEvent(Event event) throws Exception {
							// Runs later, so an exception from the job is not thrown out of
							// accept.
							job.accept(t);
						}
					}, null);
				} else {
					job.accept(t);
				}
			}
		};
	}
}
