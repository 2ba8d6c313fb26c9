/*
 * Supplies what Room asks a database for: one DAO built lazily over this instance, the open
 * delegate that creates and checks the tables, and an invalidation tracker and table clear that
 * both cover game_sessions and game_results.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.data.AppDatabaseOpenDelegate
import app.data.GameDao
import app.data.TransactionRunner

/** Room finds this class by name; it opens the tables through [AppDatabaseOpenDelegate]. */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Lazy, so each database instance creates one TransactionRunner on the first gameDao call and
     * reuses it.
     */
    private val dao by lazy { TransactionRunner(this) }

    override fun gameDao(): GameDao = dao

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    /**
     * Tracks only these two tables; the two empty maps add no shadow tables or views.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "game_sessions", "game_results")

    override fun clearAllTables() = performClear(false, "game_sessions", "game_results")

    /** Lets the open delegate hand a newly opened connection to Room's invalidation tracker. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
