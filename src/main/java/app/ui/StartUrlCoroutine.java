package app.ui;

import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.emoji2.text.z_2;

import checks.Checks;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity;

import continuations.Resumable;

import coroutines.TaskScope;

import functions.TwoArgFunction;

import lambdas.SuspendBlock;

import results.UnitValue;

import utils.GameUtils;

public final class StartUrlCoroutine extends SuspendBlock implements TwoArgFunction {

    public final int kind;

    public final MainActivity activity;
    public final String url;

    public StartUrlCoroutine(MainActivity activity, String str, Resumable continuation, int kind) {
        super(continuation);
        this.kind = kind;
        this.activity = activity;
        this.url = str;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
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
                TaskScope scope = (TaskScope) obj;
                Resumable continuation = (Resumable) obj2;
                StartUrlCoroutine coroutine = (StartUrlCoroutine) create(continuation, scope);
                UnitValue unit = UnitValue.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                TaskScope scope2 = (TaskScope) obj;
                Resumable continuation2 = (Resumable) obj2;
                StartUrlCoroutine coroutine2 = (StartUrlCoroutine) create(continuation2, scope2);
                UnitValue unit2 = UnitValue.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                GameUtils.checkResult(obj);
                int requestCode = MainActivity.REQUEST_CODE;
                SharedPreferences preferences = (SharedPreferences) this.activity.preferences.getValue();

                String savedUrl = preferences.getString(activity.urlKey, "null");
                String url2 = this.url;

                boolean isNullSaved = Checks.areEqual(savedUrl, "null");
                if (!isNullSaved) {
                    if (savedUrl == null || savedUrl.length() == 0) {
                        z_2 binding = activity.binding;

                        if (binding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        } else {
                            ((WebView) binding.c).loadUrl(url2);
                        }
                    } else {
                        z_2 binding2 = activity.binding;

                        if (binding2 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        } else {
                            ((WebView) binding2.d_2).loadUrl(savedUrl);
                        }
                    }
                } else {
                    z_2 binding3 = activity.binding;

                    if (binding3 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    } else {
                        ((WebView) binding3.c).loadUrl(url2);
                    }
                }
                break;
            default:
                GameUtils.checkResult(obj);
                int requestCode2 = MainActivity.REQUEST_CODE;
                SharedPreferences preferences2 = (SharedPreferences) this.activity.preferences.getValue();
                SharedPreferences.Editor editor = preferences2.edit();
                SharedPreferences.Editor putString = editor.putString(activity.urlKey, this.url);
                putString.apply();
                z_2 binding5 = this.activity.binding;

                if (binding5 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    ((WebView) binding5.d_2).loadUrl(this.url);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
