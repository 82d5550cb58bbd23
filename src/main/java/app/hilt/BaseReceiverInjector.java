package app.hilt;

import services.AppServiceComponent;
import services.PushMessagingServiceInjector;

/**
 * No members; the concrete subclass supplies every method of the three interfaces.
 */
public abstract class BaseReceiverInjector implements AppServiceComponent, PushMessagingServiceInjector, ce.a_2 {
}
