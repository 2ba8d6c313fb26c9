/*
 * Keeps one lazily built view model per application, so the Room database game_database is opened
 * only once, on the first read of value, whichever screen asks first.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.app.Application
import androidx.room.Room
import app.data.GameViewModel
import com.drarobex.astyuehrhfjhd.vbnhjdolo.data.AppDatabase

class GameApplication : Application() {
    /** Opened on first use. */
    val viewModel: Lazy<GameViewModel> = lazy {
        GameViewModel(Room.databaseBuilder(this, AppDatabase::class.java, "game_database").build().gameDao())
    }
}
