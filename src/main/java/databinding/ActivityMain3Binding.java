/*
 * Binds the views of Level 2's layout in one pass. inflate builds the layout without a parent and
 * the private constructor looks up every id once. The grid, score, lives, timer, instruction and
 * status views serve play, and the scroll, title, final score, label, leaderboard and Play again
 * views serve the results screen. The layout's root must be a LinearLayout, or the constructor's
 * cast throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

/** The views of activity_main3 (Level 2 and its results). */
public final class ActivityMain3Binding {
	public final LinearLayout root;
	public final FrameLayout frameGrid;
	public final GridLayout gridGame;
	public final TextView tvScore;
	public final TextView tvLives;
	public final TextView tvTimer;
	public final TextView tvInstruction;
	public final TextView tvStatus;
	public final ScrollView scrollResults;
	public final TextView tvResultTitle;
	public final TextView tvFinalScore;
	public final TextView tvResultLabel;
	public final LinearLayout layoutLeaderboard;
	public final Button btnPlayAgain;

	/**
	 * findViewById returns null for an id the layout lacks, so a missing view shows up only when
	 * its field is used.
	 */
	private ActivityMain3Binding(View root) {
		this.root = (LinearLayout) root;
		frameGrid = root.findViewById(R.id.frameGrid);
		gridGame = root.findViewById(R.id.gridGame);
		tvScore = root.findViewById(R.id.tvScore);
		tvLives = root.findViewById(R.id.tvLives);
		tvTimer = root.findViewById(R.id.tvTimer);
		tvInstruction = root.findViewById(R.id.tvInstruction);
		tvStatus = root.findViewById(R.id.tvStatus);
		scrollResults = root.findViewById(R.id.scrollResults);
		tvResultTitle = root.findViewById(R.id.tvResultTitle);
		tvFinalScore = root.findViewById(R.id.tvFinalScore);
		tvResultLabel = root.findViewById(R.id.tvResultLabel);
		layoutLeaderboard = root.findViewById(R.id.layoutLeaderboard);
		btnPlayAgain = root.findViewById(R.id.btnPlayAgain);
	}

	public static ActivityMain3Binding inflate(LayoutInflater inflater) {
		// A null parent with attachToRoot false returns the layout's own root, which the caller
		// then sets as content.
		return new ActivityMain3Binding(inflater.inflate(R.layout.activity_main3, null, false));
	}
}
