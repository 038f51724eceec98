package org.zkoss.addons.rxzk;

import io.reactivex.Observable;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventQueue;

/**
 * Provides multiple ways to create an {@link Observable}
 * backed by ZK related sources.
 *
 * @see Observable
 */
public abstract class ZkObservable {

	/**
	 * Creates an {@link Observable} to emit events from the specified ZK component
	 * listening to the specified event name.
	 * 
	 * The Observable can be cancelled to unregister the component from listening to
	 * the events with the specified evented name.
	 * 
	 * @param comp the component to be registered for listening to events
	 * @param event the event name to register
	 * @return an ZK {@link Observable} forwarding events from the specified component
	 * registered with the given event name.
	 */
	public static Observable<? extends Event> fromEvent(Component comp, String event) {
		// Observable.fromPublisher requests items without bound, so this stream has no
		// backpressure. Disposing it cancels the subscription, which unregisters the event
		// listener from the component.
		return Observable.fromPublisher(ZkReactiveStreams.fromEvent(comp, event));
	}

	/**
	 * Creates an Observable to emit events from the {@link Desktop} scoped EventQueue with the specified
	 * name, auto-created if it doesn't exist.
	 * 
	 * @param name the name of the EventQueue; never null or empty
	 * @return a {@link Observable} to emit events from the {@link EventQueue} with the given name
	 */
	public static Observable<? extends Event> fromEventQueue(String name) {
		// Defaults to the desktop scope, creates the queue if it is missing, and uses synchronous
		// delivery.
		return fromEventQueue(name, "desktop", true, false);
	}

	/**
	 * Creates an Observable to emit events from the EventQueue with the specified
	 * name of the specified scope, auto-created if it doesn't exist.
	 * 
	 * @param name the name of the EventQueue; never null or empty
	 * @param scope the scope of the EventQueue: application, session, or desktop;
	 * 	never null or empty
	 * @return a {@link Observable} to emit events from the {@link EventQueue} with the given name
	 * and scope
	 */
	public static Observable<? extends Event> fromEventQueue(String name, String scope) {
		// The scope string is passed through unchanged. The queue is created if missing and
		// delivery is synchronous.
		return fromEventQueue(name, scope, true, false);
	}

	/**
	 * Creates an Observable to emit events from the EventQueue with the specified
	 * name of the specified scope
	 * 
	 * @param name the name of the EventQueue; never null or empty
	 * @param scope the scope of the EventQueue: application, session, or desktop;
	 * never null or empty
	 * @param autoCreate whether to create the {@link EventQueue} if not exists
	 * @return a {@link Observable} to emit events from the {@link EventQueue} with the given name
	 * and scope
	 */
	public static Observable<? extends Event> fromEventQueue(String name, String scope, boolean autoCreate) {
		// Delivery defaults to synchronous (async = false).
		return fromEventQueue(name, scope, autoCreate, false);
	}

	/**
	 * Creates an Observable to emit events from the EventQueue with the specified
	 * name of the specified scope
	 * 
	 * @param name the name of the EventQueue; never null or empty
	 * @param scope the scope of the EventQueue: application, session, or desktop;
	 * never null or empty
	 * @param autoCreate whether to create the {@link EventQueue} if not exists
	 * @param async whether to subscribe with {@code EventQueue.subscribe(EventListener, boolean)}
	 * for asynchronized delivery 
	 * @return a {@link Observable} to emit events from the {@link EventQueue} with the given
	 * name and scope
	 */
	public static Observable<? extends Event> fromEventQueue(String name, String scope, boolean autoCreate, boolean async) {
		// All name- and scope-based overloads end here. Only this call forwards the autoCreate and
		// async flags to the publisher.
		return Observable.fromPublisher(
			ZkReactiveStreams.fromEventQueue(name, scope, autoCreate, async)
		);
	}

	/**
	 * Creates an Observable to emit events from the specified EventQueue.
	 * 
	 * @param eventQueue the EventQueue to subscribe to; never null
	 * @return a {@link Observable} to emit events from the given synchronized
	 * {@link EventQueue}
	 */
	public static <T extends Event> Observable<T> fromEventQueue(EventQueue<T> eventQueue) {
		// Defaults to synchronous delivery.
		return fromEventQueue(eventQueue, false);
	}

	/**
	 * Creates an Observable to emit events from the specified EventQueue.
	 * 
	 * @param eventQueue the EventQueue to subscribe to; never null
	 * @param async whether to subscribe with {@code EventQueue.subscribe(EventListener, boolean)}
	 * for asynchronized delivery
	 * @return a {@link Observable} to emit events from the given {@link EventQueue}
	 */
	public static <T extends Event> Observable<T> fromEventQueue(EventQueue<T> eventQueue, boolean async) {
		// Subscribes to the given queue instance directly, so neither the scope nor autoCreate
		// applies here.
		return Observable.fromPublisher(
			ZkReactiveStreams.fromEventQueue(eventQueue, async)
		);
	}
}
