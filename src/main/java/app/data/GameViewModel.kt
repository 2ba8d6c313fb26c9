/*
 * Passes each screen's save or load on to the DAO one call at a time, which fixes the order of
 * writes: a new session or a result is always written after the active session is ended.
 */
package app.data

/** What the screens save and load, over the game's DAO. */
class GameViewModel(private val dao: GameDao) {
    suspend fun saveScore(score: Int) = dao.updateScore(score)

    suspend fun saveLives(lives: Int) = dao.updateLives(lives)

    suspend fun saveRounds(rounds: Int) = dao.updateRounds(rounds)

    suspend fun incrementRounds() = dao.incrementRounds()

    /** Ends the active session and starts a new one; returns its row id. */
    suspend fun saveSession(lives: Int, score: Int, level: Int): Long {
        dao.endActiveSession()
        return dao.insertSession(GameSessionEntity(lives, score, level))
    }

    /** Ends the active session and records its result. */
    suspend fun saveRoundState(score: Int, level: Int) {
        dao.endActiveSession()
        // An id of 0 lets the database assign one, and the timestamp is the wall clock in
        // milliseconds.
        dao.insertResult(GameResultEntity(0, score, level, System.currentTimeMillis()))
    }

    suspend fun loadTopResults(): List<GameResultEntity> = dao.topResults()
}
