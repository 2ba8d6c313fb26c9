/*
 * Robolectric tests of Level 2 (MainActivity3) on a 5x5 grid, with six flashed cells, a 1.5 s
 * flash and a 15 s countdown. Each start passes the lives, score and round extras that Level 1
 * sends. The tests cover taps, the points formula at level 2, the saved session and result rows,
 * pausing and resuming the countdown, the results screen with its leaderboard, and the Play again
 * hand-off to MainActivity.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelTwoTest {
    private val app get() = RuntimeEnvironment.getApplication() as GameApplication

    /** Level 2 as Level 1 opens it. */
    private fun start(lives: Int = 2, score: Int = 58): MainActivity3 {
        val intent = Intent(app, MainActivity3::class.java)
            .putExtra("extra_lives", lives).putExtra("extra_score", score).putExtra("extra_rounds", 1)
        return Robolectric.buildActivity(MainActivity3::class.java, intent).setup().get().also {
            awaitRows("SELECT lives, score, level FROM game_sessions WHERE isActive = 1", listOf(listOf("$lives", "$score", "2")))
        }
    }

    private fun MainActivity3.cellsShowing(drawable: Int) = cellViews.indices.filter { drawableOf(cellViews[it]) == drawable }.toSet()

    private fun MainActivity3.tapOther(times: Int) =
        cellViews.indices.filter { it !in flashCells }.take(times).forEach { cellViews[it].performClick() }

    /** Rank and label of a results row. */
    private fun MainActivity3.row(index: Int) = (binding.layoutLeaderboard.getChildAt(index) as LinearLayout)
        .let { (it.getChildAt(0) as TextView) to (it.getChildAt(1) as TextView) }

    @Test
    fun startFlashesSixCellsThenPromptsAndCountsDownFromFifteen() {
        val a = start()
        assertEquals("❤❤", a.binding.tvLives.text.toString())
        assertEquals("58", a.binding.tvScore.text.toString())
        assertEquals(6, a.flashCells.size)
        assertEquals(a.flashCells, a.cellsShowing(R.drawable.cell_flash))
        advance(1500)
        assertEquals("Выбери 6 клеток из памяти", a.binding.tvInstruction.text.toString())
        // After the 1.5 s flash all 25 cells are back to default.
        assertEquals(25, a.cellsShowing(R.drawable.cell_default).size)
        // The same one-above display as Level 1: 10 s into 15 the display reads 6, and at 11 s it
        // reads 5 in red.
        advance(10000)
        assertEquals("6", a.binding.tvTimer.text.toString())
        advance(1000)
        assertEquals("5", a.binding.tvTimer.text.toString())
        assertEquals(a.getColor(R.color.heart_red), a.binding.tvTimer.currentTextColor)
    }

    @Test
    fun tapsMarkRightAndWrongCellsAndSaveLives() {
        val a = start()
        advance(1500)
        val target = a.flashCells.first()
        a.cellViews[target].performClick()
        a.tapOther(1)
        // One correct tap and a repeated wrong one cost a single life, from 2 to 1, which is saved
        // to the session.
        a.tapOther(1)
        assertEquals(setOf(target), a.cellsShowing(R.drawable.cell_correct))
        assertEquals(1, a.cellsShowing(R.drawable.cell_wrong).size)
        assertEquals(1, a.lives)
        awaitRows("SELECT lives FROM game_sessions WHERE isActive = 1", listOf(listOf("1")))
    }

    @Test
    fun winningScoresSavesResultAndShowsPassedTitle() {
        val a = start()
        // 1.5 s of flash plus 3 s of countdown leaves 13 on the display.
        advance(1500 + 3000)
        a.flashCells.forEach { a.cellViews[it].performClick() }
        // (6 cells * 10 + 13 s left + 20 without mistakes) * level 2
        assertEquals("Победа! +186 очков", a.binding.tvStatus.text.toString())
        // The saved score is 244, the 58 carried in plus the 186 won, at level 2.
        awaitRows("SELECT score, levelReached FROM game_results", listOf(listOf("244", "2")))
        // The results title appears 1200 ms after the win.
        advance(1200)
        assertEquals("Уровень 2 пройден!", a.binding.tvResultTitle.text.toString())
    }

    @Test
    fun losingRevealsCellsSavesResultAndShowsGameOver() {
        val a = start()
        // Time runs out at 15 s, the targets are shown again and the result keeps only the 58
        // carried in; the game-over title follows 1 s later.
        advance(1500 + 15000)
        assertEquals("Время вышло!", a.binding.tvStatus.text.toString())
        assertEquals(a.flashCells, a.cellsShowing(R.drawable.cell_flash))
        awaitRows("SELECT score, levelReached FROM game_results", listOf(listOf("58", "2")))
        advance(1000)
        assertEquals("Игра окончена", a.binding.tvResultTitle.text.toString())
    }

    @Test
    fun pauseStopsTheCountdownAndResumeGoesOnFromTheSecondsLeft() {
        // Starts without extras, so the assertions below depend only on the timing.
        val controller = Robolectric.buildActivity(MainActivity3::class.java, Intent(app, MainActivity3::class.java)).setup()
        // Paused 5 s into the countdown with 10 s left, 30 s more pass with no time-up status.
        advance(1500 + 5000)
        controller.pause()
        advance(30000)
        assertEquals("", controller.get().binding.tvStatus.text.toString())
        // After resume 11 s end the round, which fits a countdown that goes on from about 10 s but
        // not one that restarts at 15.
        controller.resume()
        advance(11000)
        assertEquals("Время вышло!", controller.get().binding.tvStatus.text.toString())
    }

    @Test
    fun resultsScreenListsTopResultsWithMedalsAndHighlight() {
        val empty = start()
        // With an empty results table, the leaderboard shows a single placeholder row.
        empty.showResults(false)
        // Polled because the leaderboard is filled after an asynchronous load.
        waitFor { empty.binding.layoutLeaderboard.childCount == 1 }
        assertEquals("Нет результатов", empty.row(0).second.text.toString())

        // Three earlier results, 300, 50 and 100, all at level 1.
        runBlocking { listOf(300, 50, 100).forEach { app.viewModel.value.saveRoundState(it, 1) } }
        val a = start(lives = 1, score = 600)
        advance(1500)
        // With one life, a single mistake ends the game and saves 600 as the fourth result.
        a.tapOther(1)
        awaitRows("SELECT count(*) FROM game_results", listOf(listOf("4")))
        // One second later the results screen replaces the grid and the status line.
        advance(1000)
        assertEquals(View.GONE, a.binding.frameGrid.visibility)
        assertEquals(View.GONE, a.binding.tvStatus.visibility)
        assertEquals("600", a.binding.tvFinalScore.text.toString())
        assertEquals("Мастер памяти 🧠", a.binding.tvResultLabel.text.toString())
        waitFor { a.binding.layoutLeaderboard.childCount == 4 }
        // Rows follow score order, 600, 300, 100 and 50; the first three get medals and the fourth
        // a numbered rank.
        assertEquals(listOf("🥇", "🥈", "🥉", "4."), (0..3).map { a.row(it).first.text.toString() })
        val labels = (0..3).map { a.row(it).second }
        // A label starts with the score padded to five digits, two spaces and the level, e.g. 50
        // gives 00050  Ур.1.
        assertEquals(listOf("00600  Ур.2", "00300  Ур.1", "00100  Ур.1", "00050  Ур.1"), labels.map { it.text.substring(0, 11) })
        // It ends with day.month and hours:minutes.
        assertTrue(labels[0].text.matches(Regex(".*  \\d\\d\\.\\d\\d \\d\\d:\\d\\d")))
        // The first row, this game's 600, is accented and bold, while the other rows use the
        // secondary colour.
        assertEquals(a.getColor(R.color.text_accent), labels[0].currentTextColor)
        assertEquals(Typeface.BOLD, labels[0].typeface.style)
        assertEquals(a.getColor(R.color.text_secondary), labels[1].currentTextColor)
    }

    @Test
    fun playAgainReturnsToStartWithScoreAndThreeLives() {
        val a = start(score = 90)
        // Play again opens MainActivity with the score carried over, 3 fresh lives, and finishes
        // this screen.
        a.showResults(false)
        a.binding.btnPlayAgain.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(90, next.getIntExtra("extra_score", 0))
        assertEquals(3, next.getIntExtra("extra_lives", 0))
        assertTrue(a.isFinishing)
    }
}
