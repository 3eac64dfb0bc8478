/*
 * Keeps one process-wide Listeners object holding the registered MessageListener callbacks and a
 * log of every dispatched text. The static add and remove methods lock the class and then the
 * Listeners instance. dispatch holds the instance lock, so registration changes cannot interleave
 * with a dispatch from another thread.
 */
package app.download;

import java.util.ArrayList;
import java.util.Iterator;

import strings.StringDecoder;
public final class ListenerHub
{
    public static final Listeners listeners;

    static {
        StringDecoder.decode("", "");
        (listeners = new Listeners()).texts = new ArrayList<String>();
        listeners.registered = new ArrayList<MessageListener>();
        new ArrayList();
        new ArrayList();
    }

    public static synchronized void addListener(final MessageListener messageListener) {
        synchronized (ListenerHub.class) {
            final Listeners listeners = ListenerHub.listeners;
            Listeners.addListener(listeners, messageListener);
        }
    }

    public static synchronized void removeListener(final MessageListener messageListener) {
        synchronized (ListenerHub.class) {
            final Listeners listeners = ListenerHub.listeners;
            Listeners.removeListener(listeners, messageListener);
        }
    }

    public static final class Listeners
    {
        public ArrayList<String> texts;
        public ArrayList<MessageListener> registered;

        /**
         * Duplicates are allowed: the same listener added twice is called twice per dispatch, and
         * one remove drops only its first occurrence.
         */
        public static void addListener(final Listeners listeners, final MessageListener messageListener) {
            synchronized (listeners) {
                listeners.registered.add(messageListener);
            }
        }

        public static void removeListener(final Listeners listeners, final MessageListener messageListener) {
            synchronized (listeners) {
                listeners.registered.remove(messageListener);
            }
        }

        // Records the text and forwards it to every registered listener
        public final synchronized void dispatch(final String s) {
            // Every dispatched text is appended, and nothing in this class removes entries.
            this.texts.add(s);
            final Iterator<MessageListener> iterator = this.registered.iterator();
            while (iterator.hasNext()) {
                // Callbacks run on the dispatching thread while the lock is held. A callback that
                // adds or removes a listener re-enters the lock and changes the list during
                // iteration, which the ArrayList iterator reports as
                // ConcurrentModificationException.
                iterator.next().onMessage(s);
            }
        }
    }
}
