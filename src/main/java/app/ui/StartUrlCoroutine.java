package app.ui;

import kotlin.ResultKt;
import android.content.SharedPreferences;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class StartUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final MainActivity activity;
    public final String url;

    public StartUrlCoroutine(MainActivity activity, String url, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StartUrlCoroutine(activity, this.url, continuation, 0);
            default:
                return new StartUrlCoroutine(activity, this.url, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                StartUrlCoroutine coroutine = (StartUrlCoroutine) create(scope, (Continuation) completion);
                coroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                StartUrlCoroutine coroutine2 = (StartUrlCoroutine) create(scope, (Continuation) completion);
                coroutine2.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.activity.preferences.getValue();

                String savedUrl = preferences.getString(activity.urlKey, "null");

                boolean isNullSaved = Intrinsics.areEqual(savedUrl, "null");
                if (!isNullSaved) {
                    if (savedUrl == null || savedUrl.length() == 0) {
                        ActivityMainBinding binding = activity.binding;

                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            binding.webView.loadUrl(this.url);
                        }
                    } else {
                        ActivityMainBinding binding = activity.binding;

                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            binding.webViewFull.loadUrl(savedUrl);
                        }
                    }
                } else {
                    ActivityMainBinding binding = activity.binding;

                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        binding.webView.loadUrl(this.url);
                    }
                }
                break;
            default:
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences2 = this.activity.preferences.getValue();
                preferences2.edit().putString(activity.urlKey, this.url).apply();
                ActivityMainBinding binding = this.activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.webViewFull.loadUrl(this.url);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
