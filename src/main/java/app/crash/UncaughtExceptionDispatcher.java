package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** На API < 28 пред-обработчик неперехваченных исключений вызывается через рефлексию. */
public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement
	implements CoroutineExceptionHandler {

	/**
	 * Holding this object means the lookup has not run yet. Afterwards the field holds the found
	 * Method or null, so later calls skip reflection. Concurrent first calls may each do the
	 * lookup.
	 */
	private volatile Object _preHandler = this;

	public UncaughtExceptionDispatcher() {
		super(CoroutineExceptionHandler.Key);
	}

	@Override
	public final void handleException(CoroutineContext context, Throwable exception) {
		try {
			dispatchUncaught(exception);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public final void dispatchUncaught(Throwable throwable)
		throws IllegalAccessException, InvocationTargetException {
		// On API 28 and above the call returns without looking anything up or invoking a
		// pre-handler.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return;
		}

		Object cached = _preHandler;

		Method preHandlerMethod = null;
		if (cached != this) {
			// уже осмотрели — берём как есть, в т.ч. null (= «метода нет») или Method
			preHandlerMethod = (Method) cached;
		} else {
			// ещё не осмотрели — ищем метод пред-обработчика
			try {
				preHandlerMethod = Thread.class.getDeclaredMethod(
					"getUncaughtExceptionPreHandler"
				);

				boolean accessible =
					Modifier.isPublic(preHandlerMethod.getModifiers())
						&& Modifier.isStatic(preHandlerMethod.getModifiers());

				if (!accessible) {
					// закрытый/нестатический — не подходит, считаем что метода нет
					preHandlerMethod = null;
				}
			} catch (Throwable ignored) {
				// метода нет — пред-обработчиков тоже нет
				preHandlerMethod = null;
			}
			_preHandler = preHandlerMethod;
		}

		Object preHandlerResult = null;
		// Failures while invoking are not caught here; they propagate as the declared checked
		// exceptions.
		if (preHandlerMethod != null) {
			// метод статический — экземпляр передаётся null
			preHandlerResult = preHandlerMethod.invoke(null);
		}

		Thread.UncaughtExceptionHandler handler = null;

		// A null result, or any object that is not a handler, leaves the throwable unreported
		// here.
		if (preHandlerResult instanceof Thread.UncaughtExceptionHandler h) {
			handler = h;
		}

		if (handler != null) {
			handler.uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
