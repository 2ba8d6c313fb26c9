/*
 * Room runs this function on a connection to overwrite one column of every game_sessions row whose
 * isActive is 1. Kind 0 sets lives, 1 sets score, and any other kind sets roundsCompleted. It
 * returns Unit and does not report how many rows changed.
 */
package app.data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

public final class SessionFieldUpdate implements Function1 {
	// 0 — жизни, 1 — очки, иначе — пройденные раунды
	public final int kind;

	public final int value;

	public SessionFieldUpdate(int value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object invoke(Object connectionObj) {
		switch (kind) {
			case 0: {
				SQLiteConnection connection = (SQLiteConnection) connectionObj;
				Intrinsics.checkNotNullParameter(connection, "_connection");
				// If no row is active, the UPDATE matches nothing and completes without error; if
				// several rows are active, all of them get the same value.
				SQLiteStatement statement = connection.prepare("UPDATE game_sessions SET lives = ? WHERE isActive = 1");
				try {
					statement.bindLong( 1, value);
					statement.step();
				} finally {
					// finally closes the statement even when bind or step throws, and the
					// exception still propagates.
					statement.close();
				}
				return Unit.INSTANCE;
			}
			case 1: {
				SQLiteConnection connection = (SQLiteConnection) connectionObj;
				Intrinsics.checkNotNullParameter(connection, "_connection");
				SQLiteStatement statement = connection.prepare("UPDATE game_sessions SET score = ? WHERE isActive = 1");
				try {
					statement.bindLong( 1, value);
					statement.step();
				} finally {
					statement.close();
				}
				return Unit.INSTANCE;
			}
			default: {
				SQLiteConnection connection = (SQLiteConnection) connectionObj;
				Intrinsics.checkNotNullParameter(connection, "_connection");
				SQLiteStatement statement = connection.prepare("UPDATE game_sessions SET roundsCompleted = ? WHERE isActive = 1");
				try {
					statement.bindLong( 1, value);
					statement.step();
				} finally {
					statement.close();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
