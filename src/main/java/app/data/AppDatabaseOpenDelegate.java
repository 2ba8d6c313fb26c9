/*
 * Room calls this while opening the version-1 database with the game_sessions and game_results
 * tables. On a fresh file it creates both tables and stamps the identity hash into
 * room_master_table. Around a migration it clears FTS content-sync triggers. After that, each
 * table's live layout is compared with the expected column list, and the first mismatch fails the
 * open with an Expected/Found message.
 */
package app.data;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.data.AppDatabase_Impl;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
 
 public final AppDatabase_Impl database;
 
 public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
 // The first hash string is the same value that createAllTables writes into room_master_table, so
 // the two must be changed together when the schema changes.
 super(1, "4ad529f06ac99ed4a4a3b5ba7bfd7d6b", "dd695dd5fce1d8e5a9adf738b3184aeb");
 this.database = database;
 }
 
 // создание таблиц и записи хэша схемы
 @Override
 public final void createAllTables(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 // Columns created here must match the TableInfo.Column lists in onValidateSchema, or validation
 // rejects the database.
 SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `game_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lives` INTEGER NOT NULL, `score` INTEGER NOT NULL, `level` INTEGER NOT NULL, `roundsCompleted` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
 SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `game_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` INTEGER NOT NULL, `levelReached` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
 // room_master_table keeps a single row at the fixed id 42; INSERT OR REPLACE overwrites that row,
 // so running this again never adds a second hash row.
 SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
 SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ad529f06ac99ed4a4a3b5ba7bfd7d6b')");
 }
 
 // удаление всех таблиц
 @Override
 public final void dropAllTables(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 // room_master_table is left in place here, so only the two game tables are removed and the stored
 // hash row survives a drop.
 SQLite.execSQL(connection, "DROP TABLE IF EXISTS `game_sessions`");
 SQLite.execSQL(connection, "DROP TABLE IF EXISTS `game_results`");
 }
 
 @Override
 public final void onCreate(SQLiteConnection connection) {
 // Nothing happens after creation beyond the null check on the connection.
 Intrinsics.checkNotNullParameter(connection, "connection");
 }

 // при открытии: настройка соединения и временной таблицы журнала изменений
 @Override
 public final void onOpen(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 // Runs on every open and passes the freshly opened connection to the database object before it is
 // used.
 database.initInvalidationTracker(connection);
 }

 @Override
 public final void onPostMigrate(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 }

 // удаление триггеров синхронизации FTS
 @Override
 public final void onPreMigrate(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 // Trigger names are collected into a list and the query is closed first; only then is any DROP
 // run, so the schema does not change while the sqlite_master query is still open.
 ArrayList<String> queue = new ArrayList<>(10);
 SQLiteStatement query = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
 try {
 while (query.step()) {
 queue.add(query.getText(0));
 }
 } catch (Throwable th) {
 // closeFinally closes the statement and attaches any failure from close to th as a suppressed
 // exception; th itself is then rethrown.
 AutoCloseableKt.closeFinally(query, th);
 throw th;
 }
 AutoCloseableKt.closeFinally(query, null);
 ListIterator<String> triggerNames = queue.listIterator(0);
 while (triggerNames.hasNext()) {
 String triggerName = triggerNames.next();
 // Only triggers whose names carry this prefix are dropped; every other trigger in the database
 // stays.
 if (triggerName.startsWith("room_fts_content_sync_")) {
 SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS " + triggerName);
 }
 }
 }

 // проверка, что схема в базе совпадает с ожидаемой
 @Override
 public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
 Intrinsics.checkNotNullParameter(connection, "connection");
 // Expected game_sessions layout: seven INTEGER NOT NULL columns with no default value, where only
 // id has primary-key position 1. There are no foreign keys or indices.
 Map columnsGameSessions = new LinkedHashMap();
 columnsGameSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("lives", new TableInfo.Column("lives", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("roundsCompleted", new TableInfo.Column("roundsCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameSessions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 LinkedHashSet foreignKeysGameSessions = new LinkedHashSet();
 LinkedHashSet indicesGameSessions = new LinkedHashSet();
 TableInfo _infoGameSessions = new TableInfo("game_sessions", columnsGameSessions, foreignKeysGameSessions, indicesGameSessions);
 TableInfo _existingGameSessions = TableInfo.read(connection, "game_sessions");
 // A mismatch returns at once, so game_results is checked only after game_sessions has matched.
 if (!_infoGameSessions.equals(_existingGameSessions)) {
 return new RoomOpenDelegate.ValidationResult(false, "game_sessions(com.drarobex.astyuehrhfjhd.vbnhjdolo.data.GameSessionEntity).\n Expected:\n" + _infoGameSessions + "\n Found:\n" + _existingGameSessions);
 }
 // Same check for game_results: four INTEGER NOT NULL columns, with id as primary key position 1.
 Map columnsGameResults = new LinkedHashMap();
 columnsGameResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameResults.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameResults.put("levelReached", new TableInfo.Column("levelReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 columnsGameResults.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
 LinkedHashSet foreignKeysGameResults = new LinkedHashSet();
 LinkedHashSet indicesGameResults = new LinkedHashSet();
 TableInfo _infoGameResults = new TableInfo("game_results", columnsGameResults, foreignKeysGameResults, indicesGameResults);
 TableInfo _existingGameResults = TableInfo.read(connection, "game_results");
 if (!_infoGameResults.equals(_existingGameResults)) {
 return new RoomOpenDelegate.ValidationResult(false, "game_results(com.drarobex.astyuehrhfjhd.vbnhjdolo.data.GameResultEntity).\n Expected:\n" + _infoGameResults + "\n Found:\n" + _existingGameResults);
 }
 // Both tables matched, so a true result with no message lets the open go on.
 return new RoomOpenDelegate.ValidationResult(true, null);
 }
}
