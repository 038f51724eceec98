package org.zkoss.addons.rxzk;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.zkoss.zk.ui.*;
import org.zkoss.zk.ui.event.*;

/**
 * One page of a ZK application using the library, with the stand-in in stubs/ playing ZK.
 */
public class Example {

	/**
	 * Prints a line for each thing the page would show.
	 */
	public static void main(String[] args) {
		final Desktop desktop = new Desktop(new Session());
		// ZK enters the desktop's execution for each request; here the example does it.
		Executions.activate(desktop);
		ZkServerPush.enable(desktop);
		Consumer<Event> show = new Consumer<Event>() {
			public void accept(Event event) {
				System.out.println(event.getName() + ": " + event.getData());
			}
		};

		Component button = new Component();
		ZkObservable.fromEvent(button, "onClick").subscribe(show);
		Events.sendEvent(new Event("onClick", button, "first"));
		Events.sendEvent(new Event("onClick", button, "second"));

		ZkObservable.fromEventQueue("chat").subscribe(show);
		EventQueues.lookup("chat", EventQueues.DESKTOP, false).publish(new Event("onMessage", null, "hello"));
		Executions.deactivate(desktop);

		// An RxJava thread's result reaches the page through server push.
		Observable.just("report").subscribeOn(Schedulers.io()).blockingSubscribe(ZkServerPush.updateUi(desktop, new Consumer<String>() {
			public void accept(String report) {
				System.out.println(report + " shown in its desktop: " + (Executions.getCurrent().getDesktop() == desktop));
			}
		}));
		ZkServerPush.disable(desktop);
	}
}
