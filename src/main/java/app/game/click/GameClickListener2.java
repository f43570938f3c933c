package app.game.click;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.billing.bridge.BridgeHandler;

import renvitra.brain.games.Logica.LogicCeldasNumerosActivity;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPuzzleActivity;
import renvitra.brain.games.MainActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCalculoMentalActivity;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemCajaActivity;
import renvitra.brain.games.Memoria.MemCortoPlazoActivity;
import renvitra.brain.games.Memoria.MemJuegoParejasActivity;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Memoria.MemRecuerdaSecuenciaActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionCambioColorActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservacionRainActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;
import renvitra.brain.games.PoliticaPrivacidadActivity;
import renvitra.brain.games.multijugador.ListaJuegosMultijugActivity;

import java.util.ArrayList;

/**
 * One click listener type shared by many screens; kind selects the branch and target must be the
 * object that branch casts to, or the cast throws ClassCastException.
 */
public final class GameClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GameClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Each numbered case returns on its own; a kind without a case does nothing.
        switch (kind) {
            case 0:
                // The target here is the bridge handler, not the activity; its secondary field
                // must hold the MainActivity that launches the privacy screen.
                Activity activity = (MainActivity) ((BridgeHandler) target).secondary;
                activity.startActivity(new Intent(activity, PoliticaPrivacidadActivity.class));
                return;
            case 1:
                LogicCeldasNumerosActivity logicCeldasNumerosActivity = (LogicCeldasNumerosActivity) target;
                // Level 1 and 2 pick their own leaderboard string; every other level value,
                // including 0 or an unexpected one, falls through to the third string.
                int celdasLevel = logicCeldasNumerosActivity.difficulty;
                logicCeldasNumerosActivity.showLeaderboard(celdasLevel == 1 ? logicCeldasNumerosActivity.getString(2131755385) : celdasLevel == 2 ? logicCeldasNumerosActivity.getString(2131755387) : logicCeldasNumerosActivity.getString(2131755386));
                return;
            case 2:
                // The tag, not the displayed text, holds the cell state, so both must be set
                // together or the next click reads a stale value.
                TextView textView = (TextView) target;
                // The cell cycles "-", 1, 2 up to 9, then back to "-"; a click on "5" stores and
                // shows "6".
                if (textView.getTag().equals("-")) {
                    textView.setTag("1");
                    textView.setText("1");
                } else if (textView.getTag().equals("9")) {
                    textView.setTag("-");
                    textView.setText("-");
                } else {
                    // Any tag other than "-" must parse as an integer string, otherwise valueOf
                    // throws NumberFormatException; a null tag fails earlier on equals.
                    int next = Integer.valueOf((String) textView.getTag()).intValue() + 1;
                    textView.setTag(String.valueOf(next));
                    textView.setText(String.valueOf(next));
                }
                return;
            case 3:
                LogicCodigoSecretoActivity logicCodigoSecretoActivity = (LogicCodigoSecretoActivity) target;
                int codigoLevel = logicCodigoSecretoActivity.difficultyLevel;
                logicCodigoSecretoActivity.showLeaderboard(codigoLevel == 1 ? logicCodigoSecretoActivity.getString(2131755394) : codigoLevel == 2 ? logicCodigoSecretoActivity.getString(2131755396) : logicCodigoSecretoActivity.getString(2131755395));
                return;
            case 4:
                LogicPanelOcultoActivity logicPanelOcultoActivity = (LogicPanelOcultoActivity) target;
                int panelLevel = logicPanelOcultoActivity.dificultad;
                logicPanelOcultoActivity.showLeaderboard(panelLevel == 1 ? logicPanelOcultoActivity.getString(2131755371) : panelLevel == 2 ? logicPanelOcultoActivity.getString(2131755373) : logicPanelOcultoActivity.getString(2131755372));
                return;
            case 5:
                LogicPuzzleActivity logicPuzzleActivity = (LogicPuzzleActivity) target;
                int puzzleLevel = logicPuzzleActivity.difficulty;
                logicPuzzleActivity.showLeaderboard(puzzleLevel == 1 ? logicPuzzleActivity.getString(2131755382) : puzzleLevel == 2 ? logicPuzzleActivity.getString(2131755384) : logicPuzzleActivity.getString(2131755383));
                return;
            case 6:
                MathAgilidadMentalActivity mathAgilidadMentalActivity = (MathAgilidadMentalActivity) target;
                // Games without a difficulty field always show the same single leaderboard.
                mathAgilidadMentalActivity.showLeaderboard(mathAgilidadMentalActivity.getString(2131755376));
                return;
            case 7:
                MathBrainMachine mathBrainMachine = (MathBrainMachine) target;
                mathBrainMachine.showLeaderboard(mathBrainMachine.getString(2131755375));
                return;
            case 8:
                MathCalcu mathCalcu = (MathCalcu) target;
                int calcuLevel = mathCalcu.difficultyLevel;
                mathCalcu.showLeaderboard(calcuLevel == 1 ? mathCalcu.getString(2131755343) : calcuLevel == 2 ? mathCalcu.getString(2131755345) : mathCalcu.getString(2131755344));
                return;
            case 9:
                MathCalculoMentalActivity mathCalculoMentalActivity = (MathCalculoMentalActivity) target;
                mathCalculoMentalActivity.showLeaderboard(mathCalculoMentalActivity.getString(2131755377));
                return;
            case 10:
                MathCambioExacto mathCambioExacto = (MathCambioExacto) target;
                int cambioLevel = mathCambioExacto.difficulty;
                mathCambioExacto.showLeaderboard(cambioLevel == 1 ? mathCambioExacto.getString(2131755352) : cambioLevel == 2 ? mathCambioExacto.getString(2131755354) : mathCambioExacto.getString(2131755353));
                return;
            case 11:
                MathParejasActivity mathParejasActivity = (MathParejasActivity) target;
                mathParejasActivity.showLeaderboard(mathParejasActivity.getString(2131755355));
                return;
            case 12:
                MathSigno mathSigno = (MathSigno) target;
                int signoLevel = mathSigno.difficulty;
                mathSigno.showLeaderboard(signoLevel == 1 ? mathSigno.getString(2131755367) : signoLevel == 2 ? mathSigno.getString(2131755369) : mathSigno.getString(2131755368));
                return;
            case 13:
                MemCajaActivity memCajaActivity = (MemCajaActivity) target;
                int cajaLevel = memCajaActivity.prefLevel_int;
                memCajaActivity.showLeaderboard(cajaLevel == 1 ? memCajaActivity.getString(2131755407) : cajaLevel == 2 ? memCajaActivity.getString(2131755409) : memCajaActivity.getString(2131755408));
                return;
            case 14:
                MemCortoPlazoActivity memCortoPlazoActivity = (MemCortoPlazoActivity) target;
                memCortoPlazoActivity.showLeaderboard(memCortoPlazoActivity.getString(2131755398));
                return;
            case 15:
                MemJuegoParejasActivity memJuegoParejasActivity = (MemJuegoParejasActivity) target;
                int parejasLevel = memJuegoParejasActivity.difficultyLevel;
                memJuegoParejasActivity.showLeaderboard(parejasLevel == 1 ? memJuegoParejasActivity.getString(2131755358) : parejasLevel == 2 ? memJuegoParejasActivity.getString(2131755360) : memJuegoParejasActivity.getString(2131755359));
                return;
            case 16:
                MemMemoriaInmediataActivity memMemoriaInmediataActivity = (MemMemoriaInmediataActivity) target;
                memMemoriaInmediataActivity.showLeaderboard(memMemoriaInmediataActivity.getString(2131755374));
                return;
            case 17:
                MemRecordarCuadradosActivity memRecordarCuadradosActivity = (MemRecordarCuadradosActivity) target;
                memRecordarCuadradosActivity.showLeaderboard(memRecordarCuadradosActivity.getString(2131755388));
                return;
            case 18:
                MemRecuerdaSecuenciaActivity memRecuerdaSecuenciaActivity = (MemRecuerdaSecuenciaActivity) target;
                memRecuerdaSecuenciaActivity.showLeaderboard(memRecuerdaSecuenciaActivity.getString(2131755389));
                return;
            case 19:
                MemSimonActivity memSimonActivity = (MemSimonActivity) target;
                int simonLevel = memSimonActivity.difficulty_level;
                memSimonActivity.showLeaderboard(simonLevel == 1 ? memSimonActivity.getString(2131755399) : simonLevel == 2 ? memSimonActivity.getString(2131755401) : memSimonActivity.getString(2131755400));
                return;
            case 20:
                ObservacionCambioColorActivity observacionCambioColorActivity = (ObservacionCambioColorActivity) target;
                observacionCambioColorActivity.showLeaderboard(observacionCambioColorActivity.getString(2131755347));
                return;
            case 21:
                ObservacionDiferentColorActivity observacionDiferentColorActivity = (ObservacionDiferentColorActivity) target;
                observacionDiferentColorActivity.showLeaderboard(observacionDiferentColorActivity.getString(2131755351));
                return;
            case 22:
                ObservacionEncontrarCartaActivity observacionEncontrarCartaActivity = (ObservacionEncontrarCartaActivity) target;
                observacionEncontrarCartaActivity.showLeaderboard(observacionEncontrarCartaActivity.getString(2131755397));
                return;
            case 23:
                ObservacionEncontrarNumerosActivity observacionEncontrarNumerosActivity = (ObservacionEncontrarNumerosActivity) target;
                observacionEncontrarNumerosActivity.showLeaderboard(observacionEncontrarNumerosActivity.getString(2131755356));
                return;
            case 24:
                ObservacionRainActivity observacionRainActivity = (ObservacionRainActivity) target;
                int rainLevel = observacionRainActivity.difficulty;
                observacionRainActivity.showLeaderboard(rainLevel == 1 ? observacionRainActivity.getString(2131755364) : rainLevel == 2 ? observacionRainActivity.getString(2131755366) : observacionRainActivity.getString(2131755365));
                return;
            case 25:
                ObservationCuadradosActivity observationCuadradosActivity = (ObservationCuadradosActivity) target;
                observationCuadradosActivity.showLeaderboard(observationCuadradosActivity.getString(2131755362));
                return;
            case 26:
                ObservationParejasActivity observationParejasActivity = (ObservationParejasActivity) target;
                observationParejasActivity.showLeaderboard(observationParejasActivity.getString(2131755406));
                return;
            case 27:
                ObservationWordsActivity observationWordsActivity = (ObservationWordsActivity) target;
                int wordsLevel = observationWordsActivity.difficultyLevel;
                observationWordsActivity.showLeaderboard(wordsLevel == 1 ? observationWordsActivity.getString(2131755348) : wordsLevel == 2 ? observationWordsActivity.getString(2131755350) : observationWordsActivity.getString(2131755349));
                return;
            case 28:
                ListaJuegosMultijugActivity listaJuegosMultijugActivity = (ListaJuegosMultijugActivity) target;
                int zero = ListaJuegosMultijugActivity.DEFAULT_INDEX;
                // The progress dialog is indeterminate; it closes once every leaderboard has answered.
                final ProgressDialog dialog = ProgressDialog.show(listaJuegosMultijugActivity, listaJuegosMultijugActivity.getString(2131755151), listaJuegosMultijugActivity.getString(2131755152), true);
                // Six game names are collected in a fixed order.
                ArrayList<String> names = new ArrayList<>();
                names.add(listaJuegosMultijugActivity.getString(2131755346));
                names.add(listaJuegosMultijugActivity.getString(2131755370));
                names.add(listaJuegosMultijugActivity.getString(2131755393));
                names.add(listaJuegosMultijugActivity.getString(2131755361));
                names.add(listaJuegosMultijugActivity.getString(2131755363));
                names.add(listaJuegosMultijugActivity.getString(2131755357));
                // Each leaderboard holds the points of one two-player game, in the order the games
                // were seeded in puntMultij; the signed-in player's score there is read back.
                final String[] games = {"mathCalcu", "mathSigno", "mathRomanos", "memParejas", "obsevCuadrados", "obsevEncNum"};
                final int[] left = {names.size()};
                k2.a_2 leaderboards = new k2.a_2(listaJuegosMultijugActivity, a2.d.a(W1.a_2.p(listaJuegosMultijugActivity)));
                for (int index = 0; index < names.size(); index++) {
                    final String game = games[index];
                    leaderboards.loadCurrentPlayerLeaderboardScore(names.get(index)).b(listaJuegosMultijugActivity, task -> {
                        // A failed request leaves this game's score unread.
                        if (task.isSuccessful() && task.getResult() != null) {
                            listaJuegosMultijugActivity.recuperarPuntuacion(game, (Long) task.getResult());
                        }
                        if (--left[0] == 0) {
                            dialog.dismiss();
                            listaJuegosMultijugActivity.puntuacionesRecuperadas();
                        }
                    });
                }
                return;
        }
    }
}
