/*
 * Robolectric tests of Level 1 (MainActivity2) on a 4x4 grid, with time moved forward in
 * milliseconds by advance. Per these assertions a round flashes four cells for 2 s and then takes
 * taps against a 20 s countdown; the display reads one above 20 minus the elapsed seconds until it
 * reaches 0. Taps, wins, losses and timeouts are checked on screen, in the active session row and
 * in the started intent or dialog. Every start first waits for the new session row.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LevelOneTest {
    /**
     * The one active session row, as lives, score, level and rounds.
     */
    private val active = "SELECT lives, score, level, roundsCompleted FROM game_sessions WHERE isActive = 1"

    /**
     * setup runs the activity up to resumed; the wait for the session row that Level 1 inserts
     * keeps later row checks from racing that first write.
     */
    private fun controller() = Robolectric.buildActivity(
        MainActivity2::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity2::class.java)
    ).setup().also { awaitRows(active, listOf(listOf("3", "0", "1", "0"))) }

    private fun start() = controller().get()

    /**
     * Indexes of the cells whose drawable, as drawableOf reads it, is the given resource.
     */
    private fun MainActivity2.cellsShowing(drawable: Int) = cells.indices.filter { drawableOf(cells[it]) == drawable }.toSet()

    /**
     * Taps the first cells that were not flashed, which are always mistakes; two calls with 1 tap
     * the same cell.
     */
    private fun MainActivity2.tapOther(times: Int) =
        cells.indices.filter { it !in highlighted }.take(times).forEach { cells[it].performClick() }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun roundStartFlashesFourCellsThenPromptsAndCountsDown() {
        val a = start()
        assertEquals("0", a.binding.tvScore.text.toString())
        assertEquals("❤❤❤", a.binding.tvLives.text.toString())
        assertEquals("20", a.binding.tvTimer.text.toString())
        assertEquals(4, a.highlighted.size)
        assertEquals(a.highlighted, a.cellsShowing(R.drawable.cell_flash))
        // At 1900 ms the flash is still on and taps are not taken; the last 100 ms reach the 2 s
        // mark.
        advance(1900)
        assertFalse(a.answering)
        advance(100)
        assertEquals("Выбери 4 клеток из памяти", a.binding.tvInstruction.text.toString())
        assertEquals(16, a.cellsShowing(R.drawable.cell_default).size)
        assertTrue(a.answering && a.timer != null)
    }

    @Test
    fun tapsMarkRightAndWrongCellsAndIgnoreRepeatsAndFlash() {
        val a = start()
        val target = a.highlighted.first()
        // A tap during the flash leaves the cell flashing, so it is ignored.
        a.cells[target].performClick()
        assertEquals(R.drawable.cell_flash, drawableOf(a.cells[target]))
        advance(2000)
        a.cells[target].performClick()
        assertEquals(setOf(target), a.cellsShowing(R.drawable.cell_correct))
        a.tapOther(1)
        // Repeating the same wrong cell costs no second life: one cell shows wrong and lives go
        // from 3 to 2.
        a.tapOther(1)
        assertEquals(1, a.cellsShowing(R.drawable.cell_wrong).size)
        assertEquals(2, a.lives)
        assertEquals("❤❤", a.binding.tvLives.text.toString())
        awaitRows(active, listOf(listOf("2", "0", "1", "0")))
    }

    @Test
    fun winningScoresSavesAndOpensLevelTwo() {
        val a = start()
        // 2 s of flash plus 3 s of countdown, when the display reads 18.
        advance(5000)
        a.tapOther(1)
        a.highlighted.forEach { a.cells[it].performClick() }
        // 4 cells, 18 s left, one mistake: 4 * 10 + 18
        assertEquals("Уровень пройден! +58 очков", a.binding.tvStatus.text.toString())
        assertEquals(1, a.rounds)
        // The session row now holds 2 lives, 58 points and 1 round.
        awaitRows(active, listOf(listOf("2", "58", "1", "1")))
        // Level 2 opens 1200 ms after the win: nothing has started at 1100 ms.
        advance(1100)
        assertEquals(null, shadowOf(a).nextStartedActivity)
        advance(100)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity3::class.java.name, next.component!!.className)
        // The extras carry lives, score and rounds on to Level 2.
        assertEquals(listOf(2, 58, 1), listOf("extra_lives", "extra_score", "extra_rounds").map { next.getIntExtra(it, -1) })
    }

    @Test
    fun countdownTurnsRedAtFiveAndEndsTheRoundAtZero() {
        val a = start()
        val red = a.getColor(R.color.heart_red)
        // 15 s into the countdown the display reads 6 and is not red; one more second shows 5 in
        // red, and at 20 s it shows 0 with the time-up status.
        advance(2000 + 15000)
        assertEquals("6", a.binding.tvTimer.text.toString())
        assertTrue(a.binding.tvTimer.currentTextColor != red)
        advance(1000)
        assertEquals("5", a.binding.tvTimer.text.toString())
        assertEquals(red, a.binding.tvTimer.currentTextColor)
        advance(4000)
        assertEquals("0", a.binding.tvTimer.text.toString())
        assertEquals("Время вышло!", a.binding.tvStatus.text.toString())
    }

    @Test
    fun losingAllLivesRevealsCellsSavesResultAndShowsGameOver() {
        val a = start()
        advance(2000)
        // Three mistakes after the flash use up all three lives.
        a.tapOther(3)
        assertEquals("Жизни закончились", a.binding.tvStatus.text.toString())
        // The targets are shown again with the flash drawable once the game is lost.
        assertEquals(a.highlighted, a.cellsShowing(R.drawable.cell_flash))
        // The result is saved with score 0 at level 1, and the dialog follows 1 s later.
        awaitRows("SELECT score, levelReached FROM game_results", listOf(listOf("0", "1")))
        advance(1000)
        assertTrue(dialog().isShowing)
        assertEquals("Очки: 0\nПопробуй ещё раз", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun dialogPlaysAgainOrLeaves() {
        val a = start()
        // 2 s of flash, 20 s of countdown and 1 s more reach the dialog after time runs out.
        advance(2000 + 20000 + 1000)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        advance(0)
        // The positive button resets lives, score and rounds and sets the timer back to its normal
        // colour.
        assertEquals(listOf(3, 0, 0), listOf(a.lives, a.score, a.rounds))
        assertEquals(a.getColor(R.color.text_primary), a.binding.tvTimer.currentTextColor)
        assertEquals("Запомни подсвеченные клетки", a.binding.tvStatus.text.toString())
        // Playing again inserts a second session and ends the first, so exactly one of the two is
        // active.
        awaitRows("SELECT count(*), sum(isActive) FROM game_sessions", listOf(listOf("2", "1")))
        advance(2000 + 20000 + 1000)
        // The negative button finishes the activity.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        advance(0)
        assertTrue(a.isFinishing)
    }

    @Test
    fun pauseStopsCountdownAndClosingDropsPendingSteps() {
        val paused = controller()
        advance(3000)
        // Paused 1 s into the countdown, 30 s more pass with no time-up status, so pause stops the
        // timer.
        paused.pause()
        advance(30000)
        assertEquals("", paused.get().binding.tvStatus.text.toString())
        val closed = controller()
        // An activity destroyed during the flash never enters answering when the 2 s mark passes,
        // so its pending steps were dropped.
        closed.pause().stop().destroy()
        advance(5000)
        assertFalse(closed.get().answering)
    }
}
