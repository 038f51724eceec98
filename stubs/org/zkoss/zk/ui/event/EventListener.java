// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui.event;

public interface EventListener<T extends Event> {
	void onEvent(T event) throws Exception;
}
