// The app family's renamed EventBus: hands on to de.greenrobot EventBus 2.4.0 (Maven Central),
// which finds the public onEvent(Object) methods of the registered screens.
package com.external.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {
	private static final EventBus defaultInstance = new EventBus();

	public static EventBus getDefault() {
		return defaultInstance;
	}

	public boolean isregister(Object subscriber) {
		return isRegistered(subscriber);
	}
}
