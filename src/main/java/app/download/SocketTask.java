/*
 * Common base for socket jobs that run on worker threads and are stopped with close().
 */
package app.download;

import java.io.Closeable;

public abstract class SocketTask implements Closeable, Runnable {}
