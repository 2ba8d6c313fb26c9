package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.ui.BackgroundLoader
import app.ui.CellClickListener
import app.ui.GameRunnable
import app.ui.RoundTimer
import kotlinx.coroutines.launch
import app.data.GameViewModel
import utils.GameUtils
import views.ActivityBinding

/**
 * Игровой экран — сетка 4×4.
 *
 *   Сначала на 2 секунды подсвечиваются 4 случайные клетки,
 *   игрок должен запомнить их.
 */
class MainActivity2 : AppCompatActivity() {

    companion object {
        /** Берём ViewModel из Application. */
        @JvmStatic
        fun getViewModel(activity: MainActivity2): GameViewModel {
            // Throws if the application object is not a GameApplication.
            return (activity.application as GameApplication).viewModel.value
        }
    }

    // ── конфигурация ──────────────────────────────────────────────────────────

    lateinit var binding: ActivityBinding

    /** Текущее количество жизней. */
    @JvmField
    var lives = 3

    /** Количество набранных очков. */
    @JvmField
    var score = 0

    /** Количество пройденных раундов. */
    @JvmField
    var rounds = 0

    /** Таймер обратного отсчёта. */
    @JvmField
    var timer: android.os.CountDownTimer? = null

    /** Принимаем ли тапы от пользователя прямо сейчас (false во время показа паттерна). */
    @JvmField
    var answering = false

    /** true — раунд завершён и показывается результат. Блокирует повторное завершение раунда. */
    var roundFinished = false

    /** Размер сетки. */
    val gridSize = 4

    /** Сколько клеток подсвечивать. */
    @JvmField
    val highlightCount = 4

    /** Сколько времени показываем подсвеченные клетки. 2000 мс = 2 сек. */
    val flashDelayMs = 2000L

    /** Длина таймера в секундах. */
    @JvmField
    val timeLimitSeconds = 20

    /** Ссылки на все клетки сетки. */
    @JvmField
    val cells = ArrayList<View>()

    /** Индексы подсвеченных клеток текущего раунда. */
    @JvmField
    var highlighted = emptySet<Int>()

    /** Клетки, на которые игрок уже нажал. */
    @JvmField
    val picked = mutableSetOf<Int>()

    /** Ошибки в раунде. */
    @JvmField
    val mistakes = mutableSetOf<Int>()

    /** Оставшееся время в секундах. */
    @JvmField
    var secondsLeft = timeLimitSeconds

    /** Handler для отложенных задач. */
    @JvmField
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    // ── жизненный цикл ────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main2, null, false)

        // Все view разметки обязательны: если какой-то нет — падаем с её именем
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val grid = (ViewBindings.findChildViewById(view, R.id.gridGame) as GridLayout?)
            ?: missingView(R.id.gridGame)
        (ViewBindings.findChildViewById(view, R.id.tvGameTitle) as TextView?)
            ?: missingView(R.id.tvGameTitle)
        val tvInstruction = (ViewBindings.findChildViewById(view, R.id.tvInstruction) as TextView?)
            ?: missingView(R.id.tvInstruction)
        (ViewBindings.findChildViewById(view, R.id.tvLevelTitle) as TextView?)
            ?: missingView(R.id.tvLevelTitle)
        val tvLives = (ViewBindings.findChildViewById(view, R.id.tvLives) as TextView?)
            ?: missingView(R.id.tvLives)
        val tvScore = (ViewBindings.findChildViewById(view, R.id.tvScore) as TextView?)
            ?: missingView(R.id.tvScore)
        val tvStatus = (ViewBindings.findChildViewById(view, R.id.tvStatus) as TextView?)
            ?: missingView(R.id.tvStatus)
        val tvTimer = (ViewBindings.findChildViewById(view, R.id.tvTimer) as TextView?)
            ?: missingView(R.id.tvTimer)

        // The inflated root must be a LinearLayout, otherwise this cast throws.
        val root = view as LinearLayout
        binding = ActivityBinding(root, grid, tvInstruction, tvLives, tvScore, tvStatus, tvTimer)
        setContentView(root)

        // Читаем стартовое состояние
        lives  = intent.getIntExtra("extra_lives", 3)
        // Missing extras fall back to a fresh game: 3 lives, 0 score, 0 rounds.
        score  = intent.getIntExtra("extra_score", 0)
        rounds = intent.getIntExtra("extra_rounds", 0)

        lifecycleScope.launch(block = BackgroundLoader(this, 2))

        // Масштабируем клетки

        val metrics      = resources.displayMetrics
        val screenWidth  = metrics.widthPixels
        // Adding 0.5f before toInt() rounds dp to the nearest pixel instead of truncating, so 32dp
        // at density 1.5 gives 48 px.
        val padding      = (32 * metrics.density + 0.5f).toInt()
        val margin       = (5  * metrics.density + 0.5f).toInt() // 5dp
        val totalMargins = (gridSize - 1) * margin
        // Integer division drops the remainder. At density 2.0 and width 1080: padding 64, margin
        // 10, gaps 30, so (1080 − 64 − 30) / 4 = 246 px per cell.
        val cellSize     = (screenWidth - padding - totalMargins) / gridSize

        binding.grid.columnCount = gridSize
        binding.grid.rowCount    = gridSize
        // The list and the grid are cleared together so cells[i] stays the i-th child and matches
        // the index given to its listener.
        cells.clear()
        binding.grid.removeAllViews()

        for (i in 0 until gridSize * gridSize) {
            val cell = View(this).apply {
                background = getDrawable(R.drawable.cell_default)
                isClickable = false
                setOnClickListener(CellClickListener(this@MainActivity2, i, 0))
            }

            val params = GridLayout.LayoutParams().apply {
                width = cellSize
                height = cellSize
                // Each side gets half the margin, so two neighbours are separated by a full
                // margin. An odd margin loses one pixel to integer division.
                setMargins(margin / 2, margin / 2, margin / 2, margin / 2)
                // Row-major layout: index 6 in a 4×4 grid lands at row 1, column 2. The same index
                // is used in cells, highlighted and the click listener.
                rowSpec = GridLayout.spec(i / gridSize)
                columnSpec = GridLayout.spec(i % gridSize)
            }
            binding.grid.addView(cell, params)
            cells.add(cell)
        }

        // The HUD is drawn before the first round, so the timer shows the full 20 seconds.
        updateHud()
        startRound()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Чистим таймеры и задержки — иначе они продолжат работать и будут вызывать UI after Activity уже закрыта.
        handler.removeCallbacksAndMessages(null)
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Если приложение свернули — останавливаем таймер. (Покрываем обе ситуации: onDestroy вызывается не всегда.)
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Вернулись во время ответа — отсчёт продолжается с оставшихся секунд. Cancelling first
        // keeps two countdowns from running at once when the flash phase ended during the pause.
        if (answering) { timer?.cancel(); timer = RoundTimer(this, secondsLeft * 1000L, 0).start() }
    }

    /**
     * Завершаем раунд: подсвечиваем пропущенные клетки и показываем статус.
     */
    fun finishRound(label: String) {
        // A round finishes at most once. Later calls are ignored until startRound clears
        // roundFinished.
        if (roundFinished) return
        roundFinished = true
        // Taps are blocked and the timer stopped before the result is shown, so the result cannot
        // change while it is displayed.
        answering = false
        timer?.cancel()

        // Подсвечиваем пропущенные клетки
        highlighted.forEach { idx ->
            if (idx !in picked) {
                // Only highlighted cells the player did not pick are flashed. Picked cells keep
                // their current background.
                cells[idx].setBackground(getDrawable(R.drawable.cell_flash))
            }
        }
        setStatus(label)

        lifecycleScope.launch(block = BackgroundLoader(this, 3))

        // Пауза 1 сек
        handler.postDelayed(GameRunnable(this, 1), 1000)
    }

    // ── фазы раунда ───────────────────────────────────────────────────────────

    /** Показываем текст статуса. */
    @SuppressLint("SetTextI18n")
    fun setStatus(text: String) { binding.tvStatus.text = text }

    /**
     * Стартуем новый раунд: генерируем случайные клетки и подсвечиваем их на flashDelayMs.
     */
    @SuppressLint("SetTextI18n")
    fun startRound() {
        // Сбрасываем флаги в начале нового раунда.
        roundFinished = false
        // Taps are not accepted while the pattern is on screen.
        answering = false
        // Both sets are emptied so taps from the previous round do not count in this one.
        picked.clear()
        mistakes.clear()

        // Генерируем паттерн
        highlighted = GameUtils.pickRandomCells(gridSize, highlightCount)

        // Возвращаем все поля в исходное состояние
        cells.forEach { it.setBackground(getDrawable(R.drawable.cell_default)) }

        // Показываем статус и подсвечиваем клетки
        setStatus("Запомни подсвеченные клетки")
        binding.tvInstruction.text = "Запомни подсвеченные клетки"

        // This must come after the reset of all backgrounds above, otherwise the pattern would be
        // wiped.
        highlighted.forEach { idx ->
            cells[idx].setBackground(getDrawable(R.drawable.cell_flash))
        }

        // Runs on the main looper after 2000 ms. onDestroy removes it if the screen closes first.
        handler.postDelayed(GameRunnable(this, 0), flashDelayMs)
    }

    /** Рисуем HUD: очки, жизни, таймер. */
    @SuppressLint("SetTextI18n")
    fun updateHud() {
        binding.tvScore.text  = GameUtils.formatScore(score)
        binding.tvLives.text  = GameUtils.formatLives(lives)
        binding.tvTimer.text  = secondsLeft.toString()
    }
}
