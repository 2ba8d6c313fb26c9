/*
 * Robolectric tests of the data layer on a real Room file named game_database. The first test
 * checks the tables and identity hash that the open delegate creates, and the second plants a
 * mismatching table to check Room's schema error. The rest drive sessions, results and one raw
 * statement through the view model, the DAO and EntityBinder. Results are read back through rows
 * as lists of string columns.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import androidx.room.Room
import androidx.room.useWriterConnection
import app.data.EntityBinder
import app.data.GameResultEntity
import app.data.GameSessionEntity
import app.data.GameViewModel
import com.drarobex.astyuehrhfjhd.vbnhjdolo.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * Read on each use, because Robolectric gives each test a fresh application and with it a
     * fresh lazy view model.
     */
    private val app get() = RuntimeEnvironment.getApplication() as GameApplication

    /** The database as GameApplication opens it, for the DAO calls that the view model does not make. */
    private val db by lazy { Room.databaseBuilder(app, AppDatabase::class.java, "game_database").build() }

    @Test
    fun firstUseCreatesBothTablesAndTheIdentityHash() {
        // Any DAO call opens the database and so creates the tables; this read writes nothing of
        // its own.
        runBlocking { app.viewModel.value.loadTopResults() }
        assertEquals(
            listOf(listOf("game_results"), listOf("game_sessions")),
            rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'game_%' ORDER BY name")
        )
        // Must equal the hash the open delegate writes, so a schema change there means changing
        // this value.
        assertEquals(listOf(listOf("4ad529f06ac99ed4a4a3b5ba7bfd7d6b")), rows("SELECT identity_hash FROM room_master_table"))
    }

    @Test
    fun databaseWhoseTableDiffersIsRejectedWithExpectedAndFoundSchema() {
        // A one-column game_sessions at version 1 makes Room check this table against its schema
        // instead of creating its own.
        app.openOrCreateDatabase("game_database", 0, null).use {
            it.execSQL("CREATE TABLE game_sessions (id INTEGER PRIMARY KEY)")
            it.version = 1
        }
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { app.viewModel.value.loadTopResults() } }
        // Whitespace is collapsed so the checks don't depend on how the message is broken across
        // lines.
        val message = error.message!!.replace(Regex("\\s+"), " ")
        assertTrue(message.contains("game_sessions(com.drarobex.astyuehrhfjhd.vbnhjdolo.data.GameSessionEntity). Expected: TableInfo { name = 'game_sessions'"))
        assertTrue(message.contains("name = 'timestamp'"))
        // The Found part must show the planted id column and none of the real ones, such as lives.
        assertTrue(message.substringAfter(" Found: ").let { it.contains("name = 'id'") && !it.contains("name = 'lives'") })
    }

    @Test
    fun newSessionIsTheOnlyActiveOneAndTakesFieldUpdates() = runBlocking {
        val viewModel = app.viewModel.value
        val first = viewModel.saveSession(3, 0, 1)
        // The second save ends the first session, so only the second one takes the updates that
        // follow.
        val second = viewModel.saveSession(2, 10, 2)
        viewModel.saveLives(1)
        viewModel.saveScore(99)
        viewModel.saveRounds(4)
        viewModel.incrementRounds()
        // The rounds value is set to 4 and then incremented to 5; the first session keeps its
        // insert values with isActive 0.
        assertEquals(
            listOf(listOf("$first", "3", "0", "1", "0", "0"), listOf("$second", "1", "99", "2", "5", "1")),
            rows("SELECT id, lives, score, level, roundsCompleted, isActive FROM game_sessions ORDER BY id")
        )
    }

    @Test
    fun topResultsComeBestFirstAndAnIdAlreadyPresentIsRefused() = runBlocking {
        val viewModel = GameViewModel(db.gameDao())
        (1..11).forEach { viewModel.saveRoundState(it * 10, 1 + it % 2) }
        val top = viewModel.loadTopResults()
        // The limit of ten drops the lowest score, 10, leaving 110 down to 20.
        assertEquals((11 downTo 2).map { it * 10 }, top.map { it.score })
        assertEquals(2, top[0].levelReached)
        val error = assertThrows(Exception::class.java) {
            // Reinserting the best row's id must fail with a UNIQUE error and leave the count at
            // 11.
            runBlocking { db.gameDao().insertResult(GameResultEntity(top[0].id, 1, 1, 0)) }
        }
        assertTrue(error.message!!.contains("UNIQUE"))
        assertEquals(listOf(listOf("11")), rows("SELECT count(*) FROM game_results"))
    }

    @Test
    fun entityBinderRunsOneStatementOnAWriterConnection() = runBlocking {
        db.gameDao().insertSession(GameSessionEntity(3, 0, 1))
        db.useWriterConnection { transactor ->
            suspendCoroutineUninterceptedOrReturn<Any?> {
                // EntityBinder gets the writer transactor and the raw continuation, so the update
                // runs on that connection.
                EntityBinder.executeStatement(transactor, "UPDATE game_sessions SET lives = 0", it)
            }
        }
        assertEquals(listOf(listOf("0")), rows("SELECT lives FROM game_sessions"))
    }
}
