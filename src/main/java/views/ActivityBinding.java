/*
 * Holds the Level 1 views its caller passes in, unchanged; this class does no inflating or lookup,
 * so it holds whatever views the caller chose, including null.
 */
package views;

import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of activity_main2 that Level 1 uses. */
public final class ActivityBinding {
	public final LinearLayout root;
	public final GridLayout grid;
	public final TextView tvInstruction;
	public final TextView tvLives;
	public final TextView tvScore;
	public final TextView tvStatus;
	public final TextView tvTimer;

	public ActivityBinding(LinearLayout root, GridLayout grid, TextView tvInstruction, TextView tvLives,
			TextView tvScore, TextView tvStatus, TextView tvTimer) {
		this.root = root;
		this.grid = grid;
		this.tvInstruction = tvInstruction;
		this.tvLives = tvLives;
		this.tvScore = tvScore;
		this.tvStatus = tvStatus;
		this.tvTimer = tvTimer;
	}
}
