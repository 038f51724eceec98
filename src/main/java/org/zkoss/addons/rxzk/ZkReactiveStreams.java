package org.zkoss.addons.rxzk;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import org.reactivestreams.Publisher;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;

/**
 * Creates Reactive Streams {@link Publisher}s backed by ZK related sources.
 */
public abstract class ZkReactiveStreams {

	/**
	 * Creates a {@link Publisher} of the events with the given name sent to the given component;
	 * cancelling a subscription removes its event listener from the component.
	 */
	public static Publisher<Event> fromEvent(final Component comp, final String event) {
		return Flowable.create(new FlowableOnSubscribe<Event>() {
			public void subscribe(final FlowableEmitter<Event> emitter) {
				final EventListener<Event> listener = new EventListener<Event>() {
					public void onEvent(Event e) {
						emitter.onNext(e);
					}
				};
				comp.addEventListener(event, listener);
				emitter.setCancellable(new Cancellable() {
					public void cancel() {
						comp.removeEventListener(event, listener);
					}
				});
			}
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Creates a {@link Publisher} of the events from the EventQueue with the given name and scope,
	 * which signals an {@link IllegalStateException} if there is no such queue to subscribe to.
	 */
	public static Publisher<Event> fromEventQueue(String name, String scope, boolean autoCreate, boolean async) {
		// Looked up now, in the caller's execution, where desktop and session queues can be found.
		EventQueue<Event> queue = EventQueues.lookup(name, scope, autoCreate);
		if (queue == null)
			return Flowable.error(new IllegalStateException("No " + scope + " event queue named " + name));
		return fromEventQueue(queue, async);
	}

	/**
	 * Creates a {@link Publisher} of the events from the given EventQueue; cancelling a
	 * subscription unsubscribes its listener from the queue.
	 */
	public static <T extends Event> Publisher<T> fromEventQueue(final EventQueue<T> eventQueue, final boolean async) {
		return Flowable.create(new FlowableOnSubscribe<T>() {
			public void subscribe(FlowableEmitter<T> source) {
				// An asynchronous queue delivers from other threads, so onNext calls are serialized.
				final FlowableEmitter<T> emitter = source.serialize();
				final EventListener<T> listener = new EventListener<T>() {
					public void onEvent(T e) {
						emitter.onNext(e);
					}
				};
				eventQueue.subscribe(listener, async);
				emitter.setCancellable(new Cancellable() {
					public void cancel() {
						eventQueue.unsubscribe(listener);
					}
				});
			}
		}, BackpressureStrategy.BUFFER);
	}
}
