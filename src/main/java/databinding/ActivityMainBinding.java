/*
 * Binds the start screen's views: inflate builds activity_main without a parent, and the private
 * constructor looks up the Play button, progress bar and two web views by id. The root must be a
 * FrameLayout, or the cast throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

/** The views of activity_main (the start screen). */
public final class ActivityMainBinding {
	public final FrameLayout root;
	public final Button btnPlay;
	public final ProgressBar progressBar;
	/**
	 * The view that MainActivity gives its page client; webViewFull is bound separately.
	 */
	public final WebView webView;
	public final WebView webViewFull;

	private ActivityMainBinding(View root) {
		this.root = (FrameLayout) root;
		btnPlay = root.findViewById(R.id.btnPlay);
		progressBar = root.findViewById(R.id.progressBar);
		webView = root.findViewById(R.id.webView);
		webViewFull = root.findViewById(R.id.webViewFull);
	}

	public static ActivityMainBinding inflate(LayoutInflater inflater) {
		return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
	}
}
