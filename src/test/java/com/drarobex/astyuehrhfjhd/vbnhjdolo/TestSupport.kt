/*
 * Helpers shared by the Robolectric tests. They poll the main looper until a condition holds and
 * move its clock forward. They read the app's "game_database" SQLite file directly to check what
 * Room wrote, and tell which drawable resource a view's background came from.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's due work until [done] holds; Room answers from its own threads. */
fun waitFor(message: () -> String = { "condition not reached" }, done: () -> Boolean) {
    // At most 250 rounds with a 20 ms sleep each, about 5 seconds, before failing with the
    // message.
    repeat(250) {
        // Idling before each check lets main-thread callbacks posted from Room's threads run.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail(message())
}

/** Moves the clock on, running what falls due. */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Rows of a query on the app's database file, each as its columns' text; none before Room made it. */
fun rows(sql: String): List<List<String?>> = try {
    val path = RuntimeEnvironment.getApplication().getDatabasePath("game_database").path
    // Opened read-only as a separate connection; a missing file or table throws SQLiteException
    // and gives no rows.
    SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } } }
    }
} catch (e: SQLiteException) {
    emptyList()
}

/** Waits for the rows of [sql] to be [expected]. */
fun awaitRows(sql: String, expected: List<List<String?>>) {
    // The message lambda runs the query again only on failure, to show the rows actually found.
    waitFor({ "$sql gave ${rows(sql)}, not $expected" }) { rows(sql) == expected }
}

fun drawableOf(view: View) = shadowOf(view.background).createdFromResId
