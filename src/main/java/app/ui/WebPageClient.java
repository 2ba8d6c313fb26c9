package app.ui;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.emoji2.text.z_2;
import androidx.lifecycle.i0_2;

import checks.Checks;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity;

import coroutines.Launcher;

import text.Strings;

public final class WebPageClient extends WebViewClient {

    public final MainActivity activity;

    public WebPageClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);

        int requestCode = MainActivity.REQUEST_CODE;

        SharedPreferences preferences = (SharedPreferences) this.activity.preferences.getValue();
        String savedUrl = preferences.getString(activity.urlKey, "null");
        boolean hasMarker = str != null && Strings.contains(str, "rDZnwm5p");

        if (hasMarker) {
            z_2 binding = this.activity.binding;
            
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            } else {
                ((WebView) binding.c).setVisibility(0);
            }

            z_2 binding2 = this.activity.binding;
            
            if (binding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            } else {
                ((Button) binding2.a).setVisibility(0);
            }
            z_2 binding3 = this.activity.binding;
            if (binding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            } else {
                ((ProgressBar) binding3.b).setVisibility(8);
            }
        } else if (Checks.areEqual(savedUrl, "null") || savedUrl == null || savedUrl.length() == 0) {
            String cleanedUrl = str != null ? Strings.removePrefix(Strings.removePrefix(str, "https://"), "http://") : null;
            
            if (cleanedUrl != null && cleanedUrl.length() != 0) {
                Launcher.launch(i0_2.b(this.activity), null, new StartUrlCoroutine(this.activity, cleanedUrl, null, 1), 3);
            }
        }
    }
}
