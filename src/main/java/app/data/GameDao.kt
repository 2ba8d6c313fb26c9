/*
 * Declares the suspend operations the game needs on its two tables: session writes act on the one
 * active session, result writes add rows, and topResults reads back a bounded ranking.
 */
package app.data

/** The game's DAO over `game_sessions` and `game_results`; [TransactionRunner] implements it. */
interface GameDao {
    /** Inserts an active session and returns its row id. */
    suspend fun insertSession(session: GameSessionEntity): Long

    /** Inserts a result; an id already present aborts. */
    suspend fun insertResult(result: GameResultEntity)

    /**
     * Overwrites lives on the active session only; updateScore and updateRounds below do the same
     * for their own columns.
     */
    suspend fun updateLives(lives: Int)

    suspend fun updateScore(score: Int)

    suspend fun updateRounds(rounds: Int)

    /** Counts one more won round on the active session. */
    suspend fun incrementRounds()

    /** Ends the active session. */
    suspend fun endActiveSession()

    /** The best results first, at most ten. */
    suspend fun topResults(): List<GameResultEntity>
}
