package app.ui;

import kotlin.ResultKt;
import android.content.SharedPreferences;
import android.webkit.WebView;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class StartUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final MainActivity activity;
    public final String url;

    public StartUrlCoroutine(MainActivity activity, String str, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String url = this.url;
                return new StartUrlCoroutine(activity, url, continuation, 0);
            default:
                String url2 = this.url;
                return new StartUrlCoroutine(activity, url2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                StartUrlCoroutine coroutine = (StartUrlCoroutine) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope scope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                StartUrlCoroutine coroutine2 = (StartUrlCoroutine) create(scope2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = (SharedPreferences) this.activity.preferences.getValue();

                String savedUrl = preferences.getString(activity.urlKey, "null");
                String url2 = this.url;

                boolean isNullSaved = Intrinsics.areEqual(savedUrl, "null");
                if (!isNullSaved) {
                    if (savedUrl == null || savedUrl.length() == 0) {
                        ActivityMainBinding binding = activity.binding;

                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            ((WebView) binding.webView).loadUrl(url2);
                        }
                    } else {
                        ActivityMainBinding binding2 = activity.binding;

                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            ((WebView) binding2.webViewFull).loadUrl(savedUrl);
                        }
                    }
                } else {
                    ActivityMainBinding binding3 = activity.binding;

                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        ((WebView) binding3.webView).loadUrl(url2);
                    }
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences2 = (SharedPreferences) this.activity.preferences.getValue();
                SharedPreferences.Editor editor = preferences2.edit();
                SharedPreferences.Editor putString = editor.putString(activity.urlKey, this.url);
                putString.apply();
                ActivityMainBinding binding5 = this.activity.binding;

                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ((WebView) binding5.webViewFull).loadUrl(this.url);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
