/*
 * Runs one of several save sequences on the view model of a MainActivity2 as a suspend body that
 * takes a CoroutineScope, with caseIndex picking the sequence. Lives, score and rounds are read
 * from the activity when invoke runs, not when the loader is built.
 */
package app.ui

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2
import kotlinx.coroutines.CoroutineScope

/**
 * Calls MainActivity2.getViewModel on every access, so each branch below looks the view model up
 * again.
 */
private val MainActivity2.viewModel get() = MainActivity2.getViewModel(this)

/** Coroutine bodies launched from [MainActivity2], chosen by [caseIndex]. */
internal class BackgroundLoader(private val activity: MainActivity2, private val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> activity.viewModel.saveScore(activity.score)
            1 -> activity.viewModel.saveLives(activity.lives)
            2 -> activity.viewModel.saveSession(activity.lives, activity.score, 1)
            3 -> activity.viewModel.saveRoundState(activity.score, 1)
            // Saves the score, then increments the round count, then saves activity.rounds, in
            // that order within one coroutine.
            4 -> {
                activity.viewModel.saveScore(activity.score)
                activity.viewModel.incrementRounds()
                activity.viewModel.saveRounds(activity.rounds)
            }
            else -> activity.viewModel.saveSession(activity.lives, activity.score, 1)
        }
    }
}
