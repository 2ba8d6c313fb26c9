/*
 * Implements Room-style blocks as a Function1 whose behaviour depends on the kind fixed at
 * construction. The argument must match the kind: a connection for kinds 0, 2 and the default, and
 * a statement for kind 1. Any other argument type fails with a ClassCastException.
 */
package database;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.data.GameResultEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Connection and statement blocks that capture no values. Kind 0 reads the top results, 1 steps
 * a prepared statement, 2 counts a won round on the active session, any other kind ends the
 * active session.
 */
public final class QueryBlock implements Function1 {
	/**
	 * Binds the LIMIT, so at most ten results come back, highest score first.
	 */
	private static final int TOP_RESULTS = 10;

	public final int kind;

	public QueryBlock(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (kind) {
			case 0: {
				SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT id, score, levelReached, timestamp FROM game_results ORDER BY score DESC LIMIT ?");
				// The finally block closes the prepared statement even when a step or a read
				// throws.
				try {
					statement.bindLong(1, TOP_RESULTS);
					List<GameResultEntity> results = new ArrayList<>();
					while (statement.step()) {
						// The columns are read by position in SELECT order, and id, score and
						// level are narrowed from long to int.
						results.add(new GameResultEntity((int) statement.getLong(0), (int) statement.getLong(1), (int) statement.getLong(2), statement.getLong(3)));
					}
					return results;
				} finally {
					statement.close();
				}
			}
			// Only steps a statement the caller has already prepared and bound; preparing and
			// closing it is left to the caller.
			case 1:
				((SQLiteStatement) obj).step();
				return Unit.INSTANCE;
			case 2:
				SQLite.execSQL((SQLiteConnection) obj, "UPDATE game_sessions SET roundsCompleted = roundsCompleted + 1 WHERE isActive = 1");
				// Unit is returned so that every kind meets the Function1 contract.
				return Unit.INSTANCE;
			default:
				SQLite.execSQL((SQLiteConnection) obj, "UPDATE game_sessions SET isActive = 0 WHERE isActive = 1");
				return Unit.INSTANCE;
		}
	}
}
