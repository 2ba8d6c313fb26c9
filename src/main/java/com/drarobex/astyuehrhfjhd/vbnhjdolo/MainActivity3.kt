/*
 * Runs one round of a memory game on a 5x5 grid: startLevel resets the round state, paints a
 * random set of cells and posts a delayed LevelRunnable, and beginInputPhase hides those cells and
 * starts a 15-second countdown. In the input phase, taps toggle cells in selectedCells. When
 * GameUtils.isSolved accepts the selection, or the countdown runs out, control goes to
 * finishRound, which reveals the missed cells and schedules results. The round state is kept in
 * public @JvmField fields without getters, and showResults swaps the grid for a results panel that
 * offers a restart.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.os.CountDownTimer
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import app.ui.CellClickListener
import app.ui.LevelRunnable
import app.ui.ResultsBinder
import app.ui.RoundTimer
import kotlinx.coroutines.launch
import utils.GameUtils
import databinding.ActivityMain3Binding

class MainActivity3 : AppCompatActivity() {

    lateinit var binding: ActivityMain3Binding
    /**
     * gridSize drives both the layout and the index math: cell i sits at row i / gridSize and
     * column i % gridSize, so with 5 cell 13 lands at row 2, column 3.
     */
    private val gridSize = 5
    @JvmField
    val flashCount = 6
    /**
     * This is the delay before the LevelRunnable posted in startLevel runs, so the chosen cells
     * stay painted for that long.
     */
    private val flashDurationMs = 1500L
    @JvmField
    val totalTime = 15

    @JvmField
    val cellViews = ArrayList<View>()
    @JvmField
    var flashCells = setOf<Int>()
    @JvmField
    val selectedCells = mutableSetOf<Int>()
    @JvmField
    val wrongCells = mutableSetOf<Int>()
    /**
     * The handler is bound to the main looper, so its delayed runnables run on the UI thread and
     * can touch views.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var lives = 3
    @JvmField
    var score = 0
    @JvmField
    var timeLeft = totalTime
    @JvmField
    var inputEnabled = false
    private var finished = false
    @JvmField
    var timer: CountDownTimer? = null

    /**
     * The view model is read anew on each access, and the cast fails if the application object is
     * not a GameApplication.
     */
    val viewModel get() = (application as GameApplication).viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        lives = intent.getIntExtra("extra_lives", 3)
        score = intent.getIntExtra("extra_score", 0)
        intent.getIntExtra("extra_rounds", 0)

        lifecycleScope.launch(block = ResultsBinder(this, 2))

        // Размер клеток
        val screenW = resources.displayMetrics.widthPixels
        // This converts 32 dp and 5 dp to pixels with rounding; for example, density 3 gives a
        // padding of 96 and a gap of 15 (15.5 truncated).
        val padding = (32 * resources.displayMetrics.density + 0.5f).toInt()
        val gap = (5 * resources.displayMetrics.density + 0.5f).toInt()
        // The remaining width is split among 5 cells: a 1080-pixel screen gives (1080 - 96 - 60) /
        // 5 = 184 pixels, with integer division dropping the remainder.
        val cellSize = (screenW - padding - gap * (gridSize - 1)) / gridSize

        binding.gridGame.columnCount = gridSize
        binding.gridGame.rowCount = gridSize

        // Clearing both lists keeps cellViews index-aligned with the grid's children even if the
        // grid already held views.
        cellViews.clear()
        binding.gridGame.removeAllViews()

        for (i in 0 until gridSize * gridSize) {
            val cell = View(this).apply {
                background = getDrawable(R.drawable.cell_default)
                isClickable = false
                // setOnClickListener makes the view clickable again. Taps are gated by
                // inputEnabled in the listener instead.
                setOnClickListener(CellClickListener(this@MainActivity3, i, 1))
            }
            val lp = GridLayout.LayoutParams().apply {
                width = cellSize; height = cellSize
                // Half the gap on each side gives a full gap between neighbouring cells.
                setMargins(gap / 2, gap / 2, gap / 2, gap / 2)
                rowSpec = GridLayout.spec(i / gridSize)
                columnSpec = GridLayout.spec(i % gridSize)
            }
            binding.gridGame.addView(cell, lp)
            cellViews.add(cell)
        }

        updateStats()
        startLevel()
    }

    private fun startLevel() {
        inputEnabled = false
        finished = false
        selectedCells.clear()
        wrongCells.clear()
        flashCells = GameUtils.pickRandomCells(gridSize, flashCount)
        // Every cell is reset before the new set is painted, so highlights from the previous round
        // never carry over.
        cellViews.forEach { cell ->
            cell.background = getDrawable(R.drawable.cell_default)
        }
        setStatus("Запомни подсвеченные клетки")
        binding.tvInstruction.text = "Запомни подсвеченные клетки"
        flashCells.forEach { idx ->
            cellViews[idx].background = getDrawable(R.drawable.cell_flash)
        }

        // The grid stays in the flash state, with input disabled, until this runnable fires 1500
        // ms later.
        handler.postDelayed(LevelRunnable(this, 0), flashDurationMs)
    }

    private fun beginInputPhase() {
        // Only the flashed cells need repainting, because no other cell is highlighted during the
        // flash phase.
        flashCells.forEach { idx ->
            cellViews[idx].background = getDrawable(R.drawable.cell_default)
        }
        inputEnabled = true
        timeLeft = totalTime
        setStatus("Нажми клетки, которые были подсвечены")
        updateStats()
        // Any earlier countdown is cancelled first, so only one timer updates timeLeft at a time.
        timer?.cancel()
        timer = object : CountDownTimer(totalTime * 1000L, 1000L) {
            // The seconds shown are truncated: 14,600 ms left displays as 14.
            override fun onTick(ms: Long) { timeLeft = (ms / 1000).toInt(); updateStats() }
            override fun onFinish() {
                timeLeft = 0; updateStats()
                finishRound("Время вышло! Запоминай точнее")
            }
        }.start()
    }

    private fun onCellTap(index: Int) {
        // Taps are ignored outside the input phase and after the round has ended.
        if (!inputEnabled || finished) return
        // A second tap on a selected cell deselects it and restores its default look; the solved
        // check runs only after a cell is added.
        if (index in selectedCells) {
            selectedCells.remove(index)
            cellViews[index].background = getDrawable(R.drawable.cell_default)
            return
        }
        selectedCells.add(index)
        cellViews[index].background = getDrawable(R.drawable.cell_flash)
        if (GameUtils.isSolved(selectedCells, flashCells))
            finishRound("Уровень пройден!")
    }

    fun finishRound(message: String) {
        // Both the tap that takes the last life and the timer's onFinish can reach here. Only the
        // first call runs, so the score is saved and results are scheduled once.
        if (finished) return
        finished = true
        inputEnabled = false
        timer?.cancel()
        // Cells the player picked already show the flash drawable, so only the missed flashed
        // cells are repainted to reveal the answer.
        flashCells.forEach { idx ->
            if (idx !in selectedCells) cellViews[idx].background = getDrawable(R.drawable.cell_flash)
        }
        setStatus(message)
        lifecycleScope.launch(block = ResultsBinder(this, 3))
        // Results wait 1000 ms so missed cells stay revealed first. Only a lost round ends here.
        handler.postDelayed(LevelRunnable(this, 1), 1000)
    }

    fun setStatus(text: String) { binding.tvStatus.text = text }

    /**
     * Each row has a gold rank column that is a fixed 32 dp wide and centred, plus a label that
     * takes all remaining width through weight 1. When highlight is set, the label switches to the
     * accent colour and bold.
     */
    fun createLeaderboardRow(rank: String, label: String, highlight: Boolean): LinearLayout {
        val density = resources.displayMetrics.density
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val verticalPadding = (6 * density + 0.5f).toInt()
        row.setPadding(0, verticalPadding, 0, verticalPadding)

        val rankView = TextView(this)
        rankView.text = rank
        rankView.textSize = 16f
        rankView.setTextColor(getColor(R.color.gold))
        rankView.layoutParams = LinearLayout.LayoutParams(
            (32 * density + 0.5f).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rankView.gravity = Gravity.CENTER

        val labelView = TextView(this)
        labelView.text = label
        labelView.textSize = 14f
        labelView.setTextColor(getColor(if (highlight) R.color.text_accent else R.color.text_secondary))
        if (highlight) {
            labelView.setTypeface(labelView.typeface, Typeface.BOLD)
        }
        labelView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        row.addView(rankView)
        row.addView(labelView)
        return row
    }

    fun showResults(levelPassed:Boolean){
        binding.frameGrid.visibility = View.GONE
        binding.tvStatus.visibility = View.GONE
        binding.scrollResults.visibility = View.VISIBLE

        // The cast assumes the results scroll view sits in a LinearLayout; weight 1 lets it fill
        // the space freed by the hidden grid.
        val lp = binding.scrollResults.layoutParams as LinearLayout.LayoutParams
        lp.weight = 1f; binding.scrollResults.layoutParams = lp

        binding.tvResultTitle.text = if (levelPassed) "Уровень 2 пройден!" else "Игра окончена"
        binding.tvFinalScore.text = GameUtils.formatScore(score)
        // The bands are checked from highest down, so a score of 150 gets the 120-plus label and
        // 59 falls through to the last one.
        binding.tvResultLabel.text = when {
            score >= 200 -> "Мастер памяти 🧠"; score >= 120 -> "Хороший результат 🌟"
            score >= 60  -> "Неплохо 👍"; else -> "Попробуй ещё раз"
        }

        lifecycleScope.launch(block = ResultsBinder(this, 0))

        // Restarts MainActivity with the current score but a fresh three lives, then finishes this
        // activity so it leaves the back stack.
        binding.btnPlayAgain.setOnClickListener {
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    putExtra("extra_score", score)
                    putExtra("extra_lives", 3)
                }
            )
            finish()
        }
    }

    /**
     * This runs on every timer tick as well as at phase changes, so the three labels track score,
     * lives and timeLeft.
     */
    fun updateStats() {
        binding.tvScore.text = GameUtils.formatScore(score)
        binding.tvLives.text = GameUtils.formatLives(lives)
        binding.tvTimer.text = timeLeft.toString()
    }

    /**
     * Removing every handler callback keeps pending delayed runnables from reaching this activity
     * after it is destroyed.
     */
    override fun onDestroy() { super.onDestroy(); handler.removeCallbacksAndMessages(null); timer?.cancel() }
    override fun onPause()   { super.onPause(); timer?.cancel() }
    /**
     * onPause cancels the countdown while timeLeft keeps the value from the last tick. On resume
     * the timer is rebuilt from that remaining time, but only while input is still enabled.
     */
    override fun onResume()  { super.onResume(); if (inputEnabled) { timer?.cancel(); timer = RoundTimer(this, timeLeft * 1000L, 1).start() } }
}
