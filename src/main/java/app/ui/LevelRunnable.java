package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import bindings.LevelTwoBinding;

import checks.Checks;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import java.util.ArrayList;

public final class LevelRunnable implements Runnable {

    public final int kind;

    public final MainActivity3 activity;

    public LevelRunnable(MainActivity3 mainActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int requestCode = MainActivity3.ROUND_CODE;

                ArrayList arrayList = this.activity.cells;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((View) arrayList.get(i)).setBackground(this.activity.getDrawable(R.drawable.cell_default));
                }

                this.activity.secondsLeft = this.activity.timeLimitSeconds;
                this.activity.answering = true;
                String prompt = "Выбери " + this.activity.highlightCount + " клеток из памяти";

                LevelTwoBinding binding = this.activity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                } else {
                    binding.promptView.setText(prompt);
                    this.activity.showMessage("");

                    CountDownTimer timer = this.activity.timer;

                    if (timer != null) {
                        timer.cancel();
                    }
                    long millis = this.activity.secondsLeft * 1000L;
                    MainActivity3 activity = this.activity;

                    activity.timer = new RoundTimer(activity, millis, 1).start();
                    break;
                }
            case 1:
                int requestCode2 = MainActivity3.ROUND_CODE;

                this.activity.endRound(false);
                break;
            default:
                int requestCode3 = MainActivity3.ROUND_CODE;

                this.activity.endRound(true);
                break;
        }
    }
}
