/*
 * Holds one Handler, fixed at construction, as a public final field that other classes post on.
 */
package app.crash;

import android.os.Handler;

/** Runs work through one Handler; {@link RunnableCanceller} removes what was posted on it. */
public final class HandlerDispatcher {
	public final Handler handler;

	public HandlerDispatcher(Handler handler) {
		this.handler = handler;
	}
}
