/*
 * Holds one process-wide MainThreadBus, created on first request with double-checked locking on a
 * volatile field; EventBus itself cannot be instantiated.
 */
package com.quaberex.events;

public class EventBus {

    private volatile static MainThreadBus instance;   //singleton instance
    private EventBus(){}
    public static MainThreadBus getInstance() {
        if (instance == null) {
            synchronized (com.quaberex.events.EventBus.class) {
                if (instance == null) {
                    instance = new MainThreadBus();
                }
            }
        }
        return instance;
    }


}
