/*
 * Pure, stateless rules used by both levels: scoring, text for score and lives, random target
 * cells and the solved check.
 */
package utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Rules of the game shared by both levels. */
public final class GameUtils {
	private GameUtils() {
	}

	/** 10 points a found cell and one a second left, plus 20 without mistakes; times the level. */
	public static int computePoints(int found, int secondsLeft, int level, boolean noMistakes) {
		// e.g. 4 cells, 18 s left, one mistake, level 1 gives (40 + 18) * 1 = 58; 6 cells, 13 s,
		// no mistakes, level 2 gives (60 + 13 + 20) * 2 = 186.
		return (found * 10 + secondsLeft + (noMistakes ? 20 : 0)) * level;
	}

	public static String formatScore(int score) {
		// Plain decimal with no padding.
		return String.valueOf(score);
	}

	/** One heart a life. */
	public static String formatLives(int lives) {
		// Zero lives gives an empty string, and a negative count makes repeat throw.
		return "❤".repeat(lives);
	}

	/** {@code count} distinct cell indexes below gridSize². */
	public static Set<Integer> pickRandomCells(int gridSize, int count) {
		List<Integer> all = new ArrayList<>();
		for (int i = 0; i < gridSize * gridSize; i++) {
			all.add(i);
		}
		Collections.shuffle(all);
		// A gridSize of 4 shuffles indexes 0 to 15; a count above gridSize squared makes subList
		// throw, and LinkedHashSet keeps the shuffled order.
		return new LinkedHashSet<>(all.subList(0, count));
	}

	/** Every target cell is selected. */
	public static boolean isSolved(Set<Integer> selected, Set<Integer> targets) {
		// Extra wrong selections don't prevent a solve, and an empty target set counts as solved.
		return selected.containsAll(targets);
	}
}
