/*
 * Fills the leaderboard of a MainActivity3 from stored results, or saves its lives, session or
 * round state, as a suspend body picked by caseIndex. host is cast inside each branch, so a host
 * of the wrong class for the chosen index throws ClassCastException. Any index outside 0 to 4
 * saves a fixed session through the GameApplication view model of a MainActivity.
 */
package app.ui

import com.drarobex.astyuehrhfjhd.vbnhjdolo.GameApplication
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Minimum width of the zero-padded score; padStart never shortens, so 42 shows as 00042 while
 * 123456 keeps six digits.
 */
private const val SCORE_DIGITS = 5

/** Coroutine bodies launched from [MainActivity3] and [MainActivity], chosen by [caseIndex]. */
internal class ResultsBinder(private val host: Any, private val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val activity = host as MainActivity3
                val results = activity.viewModel.loadTopResults()
                val binding = activity.binding
                // Clearing first keeps repeated runs from stacking new rows under old ones.
                binding.layoutLeaderboard.removeAllViews()

                // An empty list yields a single placeholder row that is not highlighted, then
                // returns early.
                if (results.isEmpty()) {
                    binding.layoutLeaderboard.addView(
                        activity.createLeaderboardRow("—", "Нет результатов", false)
                    )
                    return
                }

                // Only the first row can be highlighted as the current score
                var best = true
                for ((index, result) in results.withIndex()) {
                    // Places one to three get medals and later places get their position, so index
                    // 3 shows "4.".
                    val medal = when (index) {
                        0 -> "🥇"
                        1 -> "🥈"
                        2 -> "🥉"
                        else -> "${index + 1}."
                    }
                    val scoreText = result.score.toString().padStart(SCORE_DIGITS, '0')
                    val dateText = SimpleDateFormat("dd.MM HH:mm", Locale.getDefault())
                        .format(Date(result.timestamp))
                    val levelText = "Ур.${result.levelReached}"
                    val row = activity.createLeaderboardRow(
                        medal,
                        "$scoreText  $levelText  $dateText",
                        best && result.score == activity.score
                    )
                    binding.layoutLeaderboard.addView(row)
                    best = false
                }
            }
            1 -> {
                val activity = host as MainActivity3
                activity.viewModel.saveLives(activity.lives)
            }
            2 -> {
                val activity = host as MainActivity3
                activity.viewModel.saveSession(activity.lives, activity.score, 2)
            }
            3 -> {
                val activity = host as MainActivity3
                activity.viewModel.saveRoundState(activity.score, 2)
            }
            // Makes the same save as case 3.
            4 -> {
                val activity = host as MainActivity3
                activity.viewModel.saveRoundState(activity.score, 2)
            }
            else -> {
                // Reads the view model from the GameApplication rather than the activity and
                // passes fixed values instead of activity state.
                val activity = host as MainActivity
                (activity.application as GameApplication).viewModel.value.saveSession(3, 0, 1)
            }
        }
    }
}
