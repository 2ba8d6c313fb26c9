package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import databinding.ActivityMain3Binding;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import java.util.ArrayList;

public final class LevelRunnable implements Runnable {

    public final int kind;

    public final MainActivity3 activity;

    public LevelRunnable(MainActivity3 mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList<View> cells = this.activity.cellViews;
                int size = cells.size();
                for (int i = 0; i < size; i++) {
                    cells.get(i).setBackground(this.activity.getDrawable(R.drawable.cell_default));
                }

                this.activity.timeLeft = this.activity.totalTime;
                this.activity.inputEnabled = true;
                String prompt = "Выбери " + this.activity.flashCount + " клеток из памяти";

                ActivityMain3Binding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.tvInstruction.setText(prompt);
                    this.activity.setStatus("");

                    CountDownTimer timer = this.activity.timer;

                    if (timer != null) {
                        timer.cancel();
                    }
                    long millis = this.activity.timeLeft * 1000L;
                    this.activity.timer = new RoundTimer(this.activity, millis, 1).start();
                    break;
                }
            case 1:
                this.activity.showResults(false);
                break;
            default:
                this.activity.showResults(true);
                break;
        }
    }
}
