/*
 * Room runs this function on a connection to insert one entity. Kind 0 upserts a game_sessions row
 * and returns its rowid, or -1 when nothing changed. Any other kind inserts a game_results row and
 * returns Unit. The owner's matching EntityBinder does the binding, and each prepared statement is
 * closed before the next one is prepared.
 */
package app.data;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

public final class EntityInsertAction implements Function1 {
	public final int kind;
	public final TransactionRunner owner;
	public final Object entity;

	public EntityInsertAction(TransactionRunner owner, Object entity, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public final Object invoke(Object connectionObj) {
		switch (kind) {
			case 0: {
				SQLiteConnection connection = (SQLiteConnection) connectionObj;
				Intrinsics.checkNotNullParameter(connection, "_connection");
				// id — AUTOINCREMENT: передаём 0, чтобы SQLite выдал next ROWID
				SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `game_sessions` (`id`,`lives`,`score`,`level`,`roundsCompleted`,`isActive`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)");
				try {
					owner.sessionBinder.bind(statement, entity);
					statement.step();
				} catch (Throwable th) {
					AutoCloseableKt.closeFinally(statement, th);
					throw th;
				}
				AutoCloseableKt.closeFinally(statement, null);
				// changes() counts the rows written by the last statement on this connection. When
				// it is 0, -1 is returned rather than reading a stale last_insert_rowid.
				SQLiteStatement statement2 = connection.prepare("SELECT changes()");
				long changes;
				try {
					statement2.step();
					changes = statement2.getLong(0);
				} catch (Throwable th2) {
					AutoCloseableKt.closeFinally(statement2, th2);
					throw th2;
				}
				AutoCloseableKt.closeFinally(statement2, null);
				long rowId;
				if (changes == 0) {
					rowId = -1L;
				} else {
					// last_insert_rowid() is tracked per connection, so it must be read on this
					// same connection right after the insert; if the new row got rowid 7, 7L is
					// returned.
					SQLiteStatement statement3 = connection.prepare("SELECT last_insert_rowid()");
					try {
						statement3.step();
						rowId = statement3.getLong(0);
					} catch (Throwable th3) {
						AutoCloseableKt.closeFinally(statement3, th3);
						throw th3;
					}
					AutoCloseableKt.closeFinally(statement3, null);
				}
				return rowId;
			}
			default: {
				SQLiteConnection connection = (SQLiteConnection) connectionObj;
				Intrinsics.checkNotNullParameter(connection, "_connection");
				// OR ABORT fails the statement on a conflicting id, unlike the session upsert. The
				// exception propagates after the statement is closed.
				SQLiteStatement statement = connection.prepare("INSERT OR ABORT INTO `game_results` (`id`,`score`,`levelReached`,`timestamp`) VALUES (nullif(?, 0),?,?,?)");
				try {
					owner.resultBinder.bind(statement, entity);
					statement.step();
				} catch (Throwable th3) {
					AutoCloseableKt.closeFinally(statement, th3);
					throw th3;
				}
				AutoCloseableKt.closeFinally(statement, null);
				return Unit.INSTANCE;
			}
		}
	}
}
