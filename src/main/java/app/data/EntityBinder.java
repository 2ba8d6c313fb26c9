/*
 * Binds one entity's fields to the positional parameters of a prepared INSERT. kind selects the
 * layout: 0 binds a game_sessions row and any other value binds a game_results row.
 * executeStatement runs a prepared-statement block through a Room Transactor.
 */
package app.data;

import kotlin.coroutines.Continuation;

import database.QueryBlock;
import androidx.room.Transactor;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class EntityBinder {
  // 0 — GameSessionEntity, иначе — GameResultEntity
  public final int kind;

 public EntityBinder(int kind) {
 this.kind = kind;
 }

  /**
   * Returns COROUTINE_SUSPENDED unchanged if usePrepared suspends, and Unit otherwise; the block's
   * own result is dropped.
   */
  public static final Object executeStatement(Transactor transactor, String sql, Continuation continuation) {
 Object result = transactor.usePrepared(sql, new QueryBlock(1), continuation);
 if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
 return result;
 }
 return Unit.INSTANCE;
 }

  public final void bind(SQLiteStatement statement, Object value) {
 switch (kind) {
 case 0: {
 final GameSessionEntity entity = (GameSessionEntity) value;
 Intrinsics.checkNotNullParameter(statement, "statement");
 // Slots 1 (id) and 5 (roundsCompleted) always get 0. With nullif(?, 0) in the INSERT, the 0 id
 // becomes NULL, so SQLite assigns the key.
 statement.bindLong( 1, 0);
 statement.bindLong( 2, entity.lives);
 statement.bindLong( 3, entity.score);
 statement.bindLong( 4, entity.level);
 statement.bindLong( 5, 0);
 // The boolean is stored as 1 or 0 because the column is INTEGER.
 statement.bindLong( 6, entity.isActive ? 1L : 0L);
 statement.bindLong( 7, entity.timestamp);
 return;
 }
 default: {
 final GameResultEntity entity = (GameResultEntity) value;
 Intrinsics.checkNotNullParameter(statement, "statement");
 // A nonzero id is stored as given, while an id of 0 is turned into NULL by nullif and gets an
 // automatic key.
 statement.bindLong( 1, entity.id);
 statement.bindLong( 2, entity.score);
 statement.bindLong( 3, entity.levelReached);
 statement.bindLong( 4, entity.timestamp);
 return;
 }
 }
 }
}
