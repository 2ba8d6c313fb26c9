/*
 * Room-backed implementation of GameDao. Each method wraps its SQL work in a function and hands it
 * to DBUtil.performSuspending, which returns either the work's result or COROUTINE_SUSPENDED. The
 * two binders are created once and shared by every EntityInsertAction built here, which reaches
 * them through its owner.
 */
package app.data;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import database.QueryBlock;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class TransactionRunner implements GameDao {
 public final RoomDatabase database;
 
 public final EntityBinder sessionBinder;
 
 public final EntityBinder resultBinder;
 
 public TransactionRunner(RoomDatabase database) {
 this.database = database;
 // Kind 0 binds session rows and kind 1 binds result rows; EntityInsertAction reads sessionBinder
 // and resultBinder by these names.
 this.sessionBinder = new EntityBinder(0);
 this.resultBinder = new EntityBinder(1);
 }
 
 @Override
 public final Object endActiveSession(Continuation continuation) {
 QueryBlock block = new QueryBlock(4);
 // Passing false, true runs the work as a write inside a transaction.
 Object result = DBUtil.performSuspending(this.database, false, true, block, continuation);
 // The suspension marker must be passed up untouched; any other result is replaced by Unit.
 if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
 return result;
 }
 return Unit.INSTANCE;
 }

 @Override
 public final Object insertSession(GameSessionEntity session, Continuation continuation) {
 // Returns the new session's rowid, or -1 when nothing was written.
 return DBUtil.performSuspending(database, false, true, new EntityInsertAction(this, session, 0), continuation);
 }

 @Override
 public final Object insertResult(GameResultEntity result, Continuation continuation) {
 return DBUtil.performSuspending(database, false, true, new EntityInsertAction(this, result, 1), continuation);
 }

 @Override
 public final Object updateLives(int lives, Continuation continuation) {
 // Kinds 0, 1 and 2 select lives, score and roundsCompleted; kind 2 reaches SessionFieldUpdate's
 // default branch.
 return DBUtil.performSuspending(database, false, true, new SessionFieldUpdate(lives, 0), continuation);
 }

 @Override
 public final Object updateScore(int score, Continuation continuation) {
 return DBUtil.performSuspending(database, false, true, new SessionFieldUpdate(score, 1), continuation);
 }

 @Override
 public final Object updateRounds(int rounds, Continuation continuation) {
 return DBUtil.performSuspending(database, false, true, new SessionFieldUpdate(rounds, 2), continuation);
 }

 @Override
 public final Object incrementRounds(Continuation continuation) {
 return DBUtil.performSuspending(database, false, true, new QueryBlock(2), continuation);
 }

 @Override
 public final Object topResults(Continuation continuation) {
 // Passing true, false runs this as a read-only query outside a transaction, unlike every write
 // method above.
 return DBUtil.performSuspending(database, true, false, new QueryBlock(0), continuation);
 }
}
