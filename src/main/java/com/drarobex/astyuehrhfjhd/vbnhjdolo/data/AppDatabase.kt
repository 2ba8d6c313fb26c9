/*
 * Declares the Room database, whose one accessor returns the game's DAO; Room creates the concrete
 * subclass.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo.data

import androidx.room.RoomDatabase
import app.data.GameDao

/** The game's Room database; [AppDatabase_Impl] is what Room's processor would write for it. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao
}
