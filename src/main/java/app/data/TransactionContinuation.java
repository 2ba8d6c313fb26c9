package app.data;

import continuation.ContinuationBase;

/**
 * On resume it stores the result and re-enters saveResult with itself as the continuation.
 */
public final class TransactionContinuation extends ContinuationBase {
	public GameViewModel owner;
	public Object result;
	public int index;
	public int count;
	public int resumeFlags;

	public final GameViewModel host;

	public TransactionContinuation(GameViewModel host, ContinuationBase continuation) {
		super(continuation);
		this.host = host;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// помечаем продолжение как возобновлённое
		this.resumeFlags |= 0x80000000;
		return host.saveResult(0, 0, this);
	}
}
