package app.data;

import androidx.fragment.app.b0;

import collections.GrowableList;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.data.AppDatabase_Impl;

import database.ChangeTracker;
import database.TrackerImplementation;

import intrinsics.Checks;

import lists.Lists;

import schema.ColumnSchema;
import schema.SqlHelper;
import schema.TableSchema;

import shared.Utils;

import sqlite.Connection;
import sqlite.Statement;

import text.Strings;

import validation.ValidationResult;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class AppDatabaseOpenDelegate extends androidx.emoji2.text.h {
 
 public final AppDatabase_Impl database;
 
 public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
 // The first hash must stay identical to the value inserted into room_master_table on creation;
 // change both together with the schema.
 super(1, "4ad529f06ac99ed4a4a3b5ba7bfd7d6b", "ddc9a4b70da67e9ff396876ab690835f");
 this.database = database;
 }
 
 // создание таблиц и записи хэша схемы
 @Override
 public final void a(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 // Columns created here must match the ColumnSchema lists in v, or validation rejects the
 // database.
 SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `game_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lives` INTEGER NOT NULL, `score` INTEGER NOT NULL, `level` INTEGER NOT NULL, `roundsCompleted` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
 SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `game_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` INTEGER NOT NULL, `levelReached` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
 SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
 // Row id 42 is a fixed key, so INSERT OR REPLACE keeps exactly one hash row.
 SqlHelper.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ad529f06ac99ed4a4a3b5ba7bfd7d6b')");
 }
 
 // удаление всех таблиц
 @Override
 public final void c(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 // Only the two entity tables are dropped; room_master_table stays.
 SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `game_sessions`");
 SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `game_results`");
 }
 
 @Override
 public final void r(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 }

 // при открытии: настройка соединения и временной таблицы журнала изменений
 @Override
 public final void s(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 ChangeTracker coordinator = database.getTracker();
 TrackerImplementation config = coordinator.implementation;
 boolean isQueryOnly;
 // query_only is read first, because the writes below run only on a connection that is not
 // query-only.
 Statement statement = connection.prepare("PRAGMA query_only");
 try {
 statement.step();
 // Any nonzero value counts as query-only.
 boolean _tmp = statement.getLong(0) != 0L;
 isQueryOnly = _tmp;
 } catch (Throwable th) {
 Utils.closeFinally(statement, th);
 throw th;
 }
 // Reached only when step and read succeed; on failure the statement was already closed with the
 // error attached before the rethrow.
 Utils.closeFinally(statement, null);
 boolean queryOnly = isQueryOnly;
 if (!queryOnly) {
 SqlHelper.execSql(connection, "PRAGMA temp_store = MEMORY");
 SqlHelper.execSql(connection, "PRAGMA recursive_triggers = 1");
 // Dropped first so the table is always recreated empty with the definition below.
 SqlHelper.execSql(connection, "DROP TABLE IF EXISTS room_table_modification_log");
 // Without temp tables, the same statement with TEMP removed creates an ordinary table.
 if (config.useTempTable) {
 SqlHelper.execSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
 } else {
 String sql = "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)";
 SqlHelper.execSql(connection, Strings.replace(sql, "TEMP", ""));
 }
 // Reached only on writable connections; the flag is set while holding its lock.
 b0 trackerState = config.observedState;
 ReentrantLock lock = (ReentrantLock) trackerState.b;
 lock.lock();
 try {
 trackerState.a = true;
 lock.unlock();
 } catch (Throwable th2) {
 lock.unlock();
 throw th2;
 }
 }
 synchronized (coordinator.lock) {
 }
 }

 @Override
 public final void t(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 }

 // удаление триггеров синхронизации FTS
 @Override
 public final void u(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 GrowableList queue = new GrowableList(10);
 // All names are collected and the query closed before any DROP runs, so sqlite_master is not
 // changed while it is still being read.
 Statement query = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
 try {
 while (query.step()) {
 queue.add(query.getText(0));
 }
 } catch (Throwable th) {
 Utils.closeFinally(query, th);
 throw th;
 }
 Utils.closeFinally(query, null);
 ListIterator triggerNames = Lists.build(queue).listIterator(0);
 while (triggerNames.hasNext()) {
 String triggerName = (String) triggerNames.next();
 // Only triggers with this prefix are dropped; all others stay.
 if (Strings.startsWith(triggerName, "room_fts_content_sync_")) {
 SqlHelper.execSql(connection, "DROP TRIGGER IF EXISTS " + triggerName);
 }
 }
 }

 // проверка, что схема в базе совпадает с ожидаемой
 @Override
 public final ValidationResult v(Connection connection) {
 Checks.checkNotNull(connection, "connection");
 Map columnsGameSessions = new LinkedHashMap();
 columnsGameSessions.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
 columnsGameSessions.put("lives", new ColumnSchema("lives", "INTEGER", true, 0, null, 1));
 columnsGameSessions.put("score", new ColumnSchema("score", "INTEGER", true, 0, null, 1));
 columnsGameSessions.put("level", new ColumnSchema("level", "INTEGER", true, 0, null, 1));
 columnsGameSessions.put("roundsCompleted", new ColumnSchema("roundsCompleted", "INTEGER", true, 0, null, 1));
 columnsGameSessions.put("isActive", new ColumnSchema("isActive", "INTEGER", true, 0, null, 1));
 columnsGameSessions.put("timestamp", new ColumnSchema("timestamp", "INTEGER", true, 0, null, 1));
 LinkedHashSet foreignKeysGameSessions = new LinkedHashSet();
 LinkedHashSet indicesGameSessions = new LinkedHashSet();
 TableSchema _infoGameSessions = new TableSchema("game_sessions", columnsGameSessions, foreignKeysGameSessions, indicesGameSessions);
 TableSchema _existingGameSessions = Utils.readTableInfo(connection, "game_sessions");
 // The first mismatching table returns failure with both expected and found schema; game_results
 // is then not checked.
 if (!_infoGameSessions.equals(_existingGameSessions)) {
 return new ValidationResult("game_sessions(com.drarobex.astyuehrhfjhd.vbnhjdolo.data.GameSessionEntity).\n Expected:\n" + _infoGameSessions + "\n Found:\n" + _existingGameSessions, false);
 }
 Map columnsGameResults = new LinkedHashMap();
 columnsGameResults.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
 columnsGameResults.put("score", new ColumnSchema("score", "INTEGER", true, 0, null, 1));
 columnsGameResults.put("levelReached", new ColumnSchema("levelReached", "INTEGER", true, 0, null, 1));
 columnsGameResults.put("timestamp", new ColumnSchema("timestamp", "INTEGER", true, 0, null, 1));
 LinkedHashSet foreignKeysGameResults = new LinkedHashSet();
 LinkedHashSet indicesGameResults = new LinkedHashSet();
 TableSchema _infoGameResults = new TableSchema("game_results", columnsGameResults, foreignKeysGameResults, indicesGameResults);
 TableSchema _existingGameResults = Utils.readTableInfo(connection, "game_results");
 if (!_infoGameResults.equals(_existingGameResults)) {
 return new ValidationResult("game_results(com.drarobex.astyuehrhfjhd.vbnhjdolo.data.GameResultEntity).\n Expected:\n" + _infoGameResults + "\n Found:\n" + _existingGameResults, false);
 }
 // Success carries a null message.
 return new ValidationResult((String) null, true);
 }
}
