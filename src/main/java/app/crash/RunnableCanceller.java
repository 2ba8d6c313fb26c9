/*
 * Wraps a Runnable posted to a dispatcher's Handler as a Cancellable; cancel removes any
 * still-pending posts of that same Runnable instance.
 */
package app.crash;

import coroutines.Cancellable;

public final class RunnableCanceller implements Cancellable {
	public final HandlerDispatcher handler;
	public final Runnable runnable;

	public RunnableCanceller(HandlerDispatcher handler, Runnable runnable) {
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public final void cancel() {
		// снимаем отложенную задачу с очереди Handler
		handler.handler.removeCallbacks(runnable);
	}
}
