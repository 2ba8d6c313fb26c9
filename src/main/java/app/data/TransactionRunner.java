package app.data;

import continuation.ContinuationBase;

import database.BaseDatabase;
import database.QueryBlock;

import shared.Utils;

import suspension.SuspendMarker;

import unit.UnitValue;

public final class TransactionRunner {
 public final BaseDatabase database;
 
 public final EntityBinder sessionBinder;
 
 public final EntityBinder resultBinder;
 
 public TransactionRunner(BaseDatabase database) {
 this.database = database;
 // Both binders are created once and reused: kind 0 for sessions, 1 for results.
 this.sessionBinder = new EntityBinder(0);
 this.resultBinder = new EntityBinder(1);
 }
 
 public final Object performTransaction(ContinuationBase continuation) {
 QueryBlock block = new QueryBlock(4);
 // The suspend marker is returned as is. Any completed result is replaced by Unit, so callers
 // never see the transaction's value.
 Object result = Utils.performSuspending(continuation, this.database, block, false, true);
 if (result == SuspendMarker.COROUTINE_SUSPENDED) {
 return result;
 }
 return UnitValue.INSTANCE;
 }
}
