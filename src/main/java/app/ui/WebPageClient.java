package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import databinding.ActivityMainBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.text.StringsKt;

public final class WebPageClient extends WebViewClient {

    public final MainActivity activity;

    public WebPageClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        SharedPreferences preferences = this.activity.preferences.getValue();
        String savedUrl = preferences.getString(activity.urlKey, "null");
        boolean hasMarker = url != null && url.contains("rDZnwm5p");

        if (hasMarker) {
            ActivityMainBinding binding = this.activity.binding;
            
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.webView.setVisibility(View.VISIBLE);
            }

            ActivityMainBinding binding2 = this.activity.binding;
            
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding2.btnPlay.setVisibility(View.VISIBLE);
            }
            ActivityMainBinding binding3 = this.activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding3.progressBar.setVisibility(View.GONE);
            }
        } else if (Intrinsics.areEqual(savedUrl, "null") || savedUrl == null || savedUrl.length() == 0) {
            String cleanedUrl = url != null ? StringsKt.removePrefix(StringsKt.removePrefix(url, "https://"), "http://") : null;
            
            if (cleanedUrl != null && cleanedUrl.length() != 0) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartUrlCoroutine(this.activity, url, null, 1));
            }
        }
    }
}
