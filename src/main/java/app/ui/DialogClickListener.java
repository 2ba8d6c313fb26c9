package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.lifecycle.i0_2;

import checks.Checks;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import coroutines.Launcher;

import views.ActivityBinding;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final MainActivity2 activity;

    public DialogClickListener(MainActivity2 mainActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = this.activity;
                mainActivity2.lives = 3;
                mainActivity2.score = 0;
                mainActivity2.rounds = 0;

                ActivityBinding binding = this.activity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    ((TextView) binding.timerView).setTextColor(this.activity.getColor(R.color.text_primary));
                    Launcher.launch(i0_2.b(this.activity), null, new BackgroundLoader(this.activity, null, 5), 3);
                    this.activity.updateHud();
                    this.activity.startRound();
                    break;
                }
            default:
                int requestCode = MainActivity2.ROUND_CODE;

                this.activity.finish();
                break;
        }
    }
}
