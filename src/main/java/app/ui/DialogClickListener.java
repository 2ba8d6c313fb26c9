package app.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import views.ActivityBinding;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final MainActivity2 activity;

    public DialogClickListener(MainActivity2 mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                this.activity.lives = 3;
                this.activity.score = 0;
                this.activity.rounds = 0;

                ActivityBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.tvTimer.setTextColor(this.activity.getColor(R.color.text_primary));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoader(this.activity, 5));
                    this.activity.updateHud();
                    this.activity.startRound();
                    break;
                }
            default:
                this.activity.finish();
                break;
        }
    }
}
