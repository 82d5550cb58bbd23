/*
 * Component type combining the network component interface with Hilt's generated-component marker.
 */
package app.hilt;

import networking.NetworkComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseReceiverInjector implements NetworkComponent, GeneratedComponent {
}
