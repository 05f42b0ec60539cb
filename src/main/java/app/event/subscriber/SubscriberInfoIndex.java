/*
 * Maps a class to its SubscriberInfo through one lookup method.
 */
package app.event.subscriber;

public interface SubscriberInfoIndex {

    SubscriberInfo getSubscriberInfo(Class<?> c);

}
