/*
 * Wraps one process-wide Otto bus as an enum singleton, and catches errors from unregistering or
 * posting so that they are logged instead of reaching callers.
 */
package com.jalnotor.basketball.android.next.events;

import android.util.Log;

import com.squareup.otto.Bus;

public enum OttoBus {

	INSTANCE;

	Bus bus = new Bus();

	public void registerToBus(Object toRegister) {
		bus.register(toRegister);
	}

	public void unregisterFromBus(Object toUnregister) {
		try {
			bus.unregister(toUnregister);
		} catch (Exception e) {
			Log.e("BS", "Bus unregister error: " + e.getMessage());
		}
	}

	public void postToBus(Object event) {
		try {
			bus.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
