package app.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;

import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity2;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.MainActivity3;
import com.drarobex.astyuehrhfjhd.vbnhjdolo.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Set;

import utils.GameUtils;

public final class CellClickListener implements View.OnClickListener {

    public final int kind;

    public final AppCompatActivity activity;

    public final int cellIndex;

    public CellClickListener(AppCompatActivity activity, int cellIndex, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.cellIndex = cellIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity2 mainActivity2 = (MainActivity2) this.activity;
                ArrayList<View> cells = mainActivity2.cells;
                Set wrongCells = mainActivity2.mistakes;
                Set foundCells = mainActivity2.picked;

                // Ignore taps outside the answer phase and on cells already chosen
                if (mainActivity2.answering && !foundCells.contains(this.cellIndex) && !wrongCells.contains(this.cellIndex)) {
                    if (mainActivity2.highlighted.contains(this.cellIndex)) {
                        foundCells.add(this.cellIndex);
                        cells.get(this.cellIndex).setBackground(mainActivity2.getDrawable(R.drawable.cell_correct));
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoader(mainActivity2, 0));

                        if (foundCells.size() == mainActivity2.highlighted.size()) {
                            mainActivity2.answering = false;

                            CountDownTimer timer = mainActivity2.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            boolean noMistakes = wrongCells.isEmpty();
                            int points = GameUtils.computePoints(foundCells.size(), mainActivity2.secondsLeft, 1, noMistakes);
                            mainActivity2.score += points;
                            mainActivity2.rounds++;
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoader(mainActivity2, 4));
                            mainActivity2.setStatus("Уровень пройден! +" + points + " очков");
                            mainActivity2.updateHud();

                            String summary = "Score: " + GameUtils.formatScore(mainActivity2.score) + " | Lives: " + mainActivity2.lives
                                    + " | Уровень 1 — Сетка 4×4";
                            Log.d("GridMind", "Level 1 won. " + summary);
                            mainActivity2.handler.postDelayed(new GameRunnable(mainActivity2, 2), 1200L);
                        }
                    } else {
                        wrongCells.add(this.cellIndex);
                        cells.get(this.cellIndex).setBackground(mainActivity2.getDrawable(R.drawable.cell_wrong));
                        mainActivity2.lives--;
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoader(mainActivity2, 1));
                        mainActivity2.updateHud();

                        if (mainActivity2.lives <= 0) {
                            mainActivity2.finishRound("Жизни закончились");
                        }
                    }
                }
                break;
            default:
                MainActivity3 mainActivity3 = (MainActivity3) this.activity;
                ArrayList<View> cells3 = mainActivity3.cellViews;
                Set wrongCells3 = mainActivity3.wrongCells;
                Set foundCells3 = mainActivity3.selectedCells;

                // Ignore taps outside the answer phase and on cells already chosen
                if (mainActivity3.inputEnabled && !foundCells3.contains(this.cellIndex) && !wrongCells3.contains(this.cellIndex)) {
                    if (mainActivity3.flashCells.contains(this.cellIndex)) {
                        foundCells3.add(this.cellIndex);
                        cells3.get(this.cellIndex).setBackground(mainActivity3.getDrawable(R.drawable.cell_correct));

                        if (foundCells3.size() == mainActivity3.flashCells.size()) {
                            mainActivity3.inputEnabled = false;

                            CountDownTimer timer3 = mainActivity3.timer;
                            if (timer3 != null) {
                                timer3.cancel();
                            }
                            boolean noMistakes3 = wrongCells3.isEmpty();
                            int points3 = GameUtils.computePoints(foundCells3.size(), mainActivity3.timeLeft, 2, noMistakes3);
                            mainActivity3.score += points3;
                            mainActivity3.setStatus("Победа! +" + points3 + " очков");
                            mainActivity3.updateStats();
                            Log.d("GridMind", "Level 2 won. Score: " + GameUtils.formatScore(mainActivity3.score));
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsBinder(mainActivity3, 4));
                            mainActivity3.handler.postDelayed(new LevelRunnable(mainActivity3, 2), 1200L);
                        }
                    } else {
                        wrongCells3.add(this.cellIndex);
                        cells3.get(this.cellIndex).setBackground(mainActivity3.getDrawable(R.drawable.cell_wrong));
                        mainActivity3.lives--;
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsBinder(mainActivity3, 1));
                        mainActivity3.updateStats();

                        if (mainActivity3.lives <= 0) {
                            mainActivity3.finishRound("Жизни закончились");
                        }
                    }
                }
                break;
        }
    }
}
