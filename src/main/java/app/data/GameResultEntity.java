/*
 * Immutable value for one finished game's row in game_results; equality and hashing cover all four
 * fields.
 */
package app.data;

public final class GameResultEntity {
    public final int id;
    public final int score;
    public final int levelReached;
    public final long timestamp;

    public GameResultEntity(int id, int score, int levelReached, long timestamp) {
        this.id = id;
        this.score = score;
        this.levelReached = levelReached;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameResultEntity)) {
            return false;
        }
        GameResultEntity other = (GameResultEntity) o;
        if (id != other.id) {
            return false;
        }
        if (score != other.score) {
            return false;
        }
        if (levelReached != other.levelReached) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Each field is added to the running total and the total is multiplied by 31, so field
        // order matters. For example, id=1, score=2, levelReached=3 and timestamp=0 gives
        // ((1*31+2)*31+3)*31+0 = 31806.
        int result = Integer.hashCode(id) * 31;
        result = (Integer.hashCode(score) + result) * 31;
        result = (Integer.hashCode(levelReached) + result) * 31;
        return Long.hashCode(timestamp) + result;
    }

    @Override
    public final String toString() {
        return "GameResultEntity(id=" + id + ", score=" + score + ", levelReached=" + levelReached + ", timestamp=" + timestamp + ")";
    }
}
