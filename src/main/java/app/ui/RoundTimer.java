package app.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import base.BaseActivity;

import bindings.LevelTwoBinding;

import checks.Checks;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import views.ActivityBinding;

public final class RoundTimer extends CountDownTimer {

    public final int kind;

    public final BaseActivity activity;

    public RoundTimer(BaseActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = (MainActivity2) this.activity;

                mainActivity2.secondsLeft = 0;

                ActivityBinding binding = ((MainActivity2) this.activity).binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    ((TextView) binding.timerView).setText("0");
                    mainActivity2.finishRound("Время вышло!");
                    break;
                }
            default:
                ((MainActivity3) this.activity).secondsLeft = 0;
                LevelTwoBinding binding2 = ((MainActivity3) this.activity).binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    binding2.timerView.setText("0");
                    ((MainActivity3) this.activity).setStatus("Время вышло!");
                    break;
                }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = (MainActivity2) this.activity;

                mainActivity2.secondsLeft = ((int) (millisUntilFinished / 1000)) + 1;

                ActivityBinding binding = ((MainActivity2) this.activity).binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    ((TextView) binding.timerView).setText(String.valueOf(mainActivity2.secondsLeft));

                    if (mainActivity2.secondsLeft <= 5) {
                        ((TextView) binding.timerView).setTextColor(mainActivity2.getColor(R.color.heart_red));
                        break;
                    }
                    break;
                }
            default:
                MainActivity3 mainActivity3 = (MainActivity3) this.activity;

                mainActivity3.secondsLeft = ((int) (millisUntilFinished / 1000)) + 1;

                LevelTwoBinding binding2 = ((MainActivity3) this.activity).binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    binding2.timerView.setText(String.valueOf(mainActivity3.secondsLeft));

                    if (mainActivity3.secondsLeft <= 5) {
                        binding2.timerView.setTextColor(mainActivity3.getColor(R.color.heart_red));
                        break;
                    }
                    break;
                }
        }
    }
}
