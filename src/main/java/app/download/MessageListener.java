/*
 * Callback for each text that Listeners.dispatch forwards, called on the dispatching thread.
 */
package app.download;

public interface MessageListener {
   void onMessage(String message);
}
