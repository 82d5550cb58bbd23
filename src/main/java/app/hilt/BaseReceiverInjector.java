package app.hilt;

import networking.NetworkComponent;
import services.PushMessagingServiceInjector;

/**
 * No members; the concrete subclass supplies every method of the three interfaces.
 */
public abstract class BaseReceiverInjector implements NetworkComponent, PushMessagingServiceInjector, ce.a_2 {
}
