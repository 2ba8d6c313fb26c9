package app.ui;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityMain3Binding;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import views.ActivityBinding;

public final class RoundTimer extends CountDownTimer {

    public final int kind;

    public final AppCompatActivity activity;

    public RoundTimer(AppCompatActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = (MainActivity2) this.activity;

                mainActivity2.secondsLeft = 0;

                ActivityBinding binding = mainActivity2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.tvTimer.setText("0");
                    mainActivity2.finishRound("Время вышло!");
                    break;
                }
            default:
                ((MainActivity3) this.activity).timeLeft = 0;
                ActivityMain3Binding binding2 = ((MainActivity3) this.activity).binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding2.tvTimer.setText("0");
                    ((MainActivity3) this.activity).finishRound("Время вышло!");
                    break;
                }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = (MainActivity2) this.activity;

                mainActivity2.secondsLeft = ((int) (millisUntilFinished / 1000)) + 1;

                ActivityBinding binding = mainActivity2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.tvTimer.setText(String.valueOf(mainActivity2.secondsLeft));

                    if (mainActivity2.secondsLeft <= 5) {
                        binding.tvTimer.setTextColor(mainActivity2.getColor(R.color.heart_red));
                        break;
                    }
                    break;
                }
            default:
                MainActivity3 mainActivity3 = (MainActivity3) this.activity;

                mainActivity3.timeLeft = ((int) (millisUntilFinished / 1000)) + 1;

                ActivityMain3Binding binding2 = mainActivity3.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding2.tvTimer.setText(String.valueOf(mainActivity3.timeLeft));

                    if (mainActivity3.timeLeft <= 5) {
                        binding2.tvTimer.setTextColor(mainActivity3.getColor(R.color.heart_red));
                        break;
                    }
                    break;
                }
        }
    }
}
