package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import utils.GameUtils;

import views.ActivityBinding;

public final class GameRunnable implements Runnable {

    public final int kind;

    public final MainActivity2 activity;

    public GameRunnable(MainActivity2 mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList<View> cells = this.activity.cells;
                int size = cells.size();

                for (int i = 0; i < size; i++) {
                    cells.get(i).setBackground(this.activity.getDrawable(R.drawable.cell_default));
                }

                this.activity.secondsLeft = this.activity.timeLimitSeconds;
                this.activity.answering = true;
                String prompt = "Выбери " + this.activity.highlightCount + " клеток из памяти";

                ActivityBinding binding = this.activity.binding;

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
                    long millis = this.activity.secondsLeft * 1000L;
                    this.activity.timer = new RoundTimer(this.activity, millis, 0).start();
                    break;
                }
            case 1:
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("Игра окончена");
                    String scoreText = GameUtils.formatScore(this.activity.score);
                    
                    int score = this.activity.score;
                    String resultText = score >= 200 ? "Мастер памяти \uD83E\uDDE0" : score >= 120 ? "Хороший результат \uD83C\uDF1F" : score >= 60 ? "Неплохо \uD83D\uDC4D" : "Попробуй ещё раз";
                    builder.setMessage("Очки: " + scoreText + "\n" + resultText);

                    builder.setPositiveButton("Ещё раз", new DialogClickListener(this.activity, 0));

                    builder.setNegativeButton("Выйти", new DialogClickListener(this.activity, 1));

                    builder.setCancelable(false);
                    builder.create().show();
                }
                break;
            default:
                Intent intent = new Intent(this.activity, MainActivity3.class);
                intent.putExtra("extra_lives", this.activity.lives);
                intent.putExtra("extra_score", this.activity.score);
                intent.putExtra("extra_rounds", this.activity.rounds);

                this.activity.startActivity(intent);
                this.activity.finish();
                break;
        }
    }
}
