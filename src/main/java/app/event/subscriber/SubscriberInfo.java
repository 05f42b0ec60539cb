/*
 * Exposes a subscriber class, its subscriber methods, and a further SubscriberInfo it chains to.
 */
package app.event.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();
}
