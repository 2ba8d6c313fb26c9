/*
 * Holds the suspended state of GameViewModel.saveSession. On resume it stores the result, sets the
 * top bit of resumeFlags and re-enters saveSession with zeros for the three int arguments and
 * itself as the continuation.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunTransactionContinuation extends ContinuationImpl {
	public GameViewModel owner;
	public Object result;
	public int depth;
	public int index;
	public int count;
	public int resumeFlags;

	public final GameViewModel host;

	public RunTransactionContinuation(GameViewModel host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// помечаем продолжение как возобновлённое
		this.resumeFlags |= 0x80000000;
		return host.saveSession(0, 0, 0, this);
	}
}
