/*
 * Immutable value for a game_sessions row. The constructor always marks it active and stamps it
 * with the current wall-clock time. Two sessions built from the same arguments are therefore equal
 * only if they were created in the same millisecond.
 */
package app.data;

// id и roundsCompleted всегда 0, поэтому отдельных полей для них нет
public final class GameSessionEntity {
    public final int lives;
    public final int score;
    public final int level;
    public final boolean isActive;
    public final long timestamp;

    public GameSessionEntity(int lives, int score, int level) {
        this.lives = lives;
        this.score = score;
        this.level = level;
        this.isActive = true;
        // The clock is read once here, and equals compares this value, so an otherwise identical
        // session built later is not equal.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GameSessionEntity) {
                GameSessionEntity other = (GameSessionEntity) o;
                if (lives == other.lives && score == other.score && level == other.level
                        && isActive == other.isActive && timestamp == other.timestamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(0) adds nothing, but each of these lines still multiplies the running
        // total by 31, which shifts the fields before it.
        int result = Integer.hashCode(0) * 31;
        result = (Integer.hashCode(lives) + result) * 31;
        result = (Integer.hashCode(score) + result) * 31;
        result = (Integer.hashCode(level) + result) * 31;
        result = (Integer.hashCode(0) + result) * 31;
        result = (Boolean.hashCode(isActive) + result) * 31;
        return Long.hashCode(timestamp) + result;
    }

    @Override
    public final String toString() {
        // Literal zeros are printed for id and roundsCompleted, matching the values EntityBinder
        // binds for those columns.
        return "GameSessionEntity(id=0, lives=" + lives + ", score=" + score + ", level=" + level
                + ", roundsCompleted=0, isActive=" + isActive + ", timestamp=" + timestamp + ")";
    }
}
