/*
 * Handles a click with one of many actions, chosen by the integer kind given at construction, and
 * casts target to the type that case expects. Kind 0 opens the privacy policy screen. Kind 2 steps
 * a digit shown in a text view. Kinds 1 and 3 to 27 ask a game screen to show the leaderboard for
 * its game, picking an easy, medium or hard board by the screen's level where the game has levels.
 * Kind 28 loads six multiplayer scores and waits for every answer. If kind and target don't match,
 * the cast throws ClassCastException.
 */
package app.game.click;

import renvitra.brain.games.R;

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
 * The (kind, target) pair is fixed when the listener is built, so this one class can serve many
 * buttons without a listener type for each.
 */
public final class GameClickListener2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values below 0 or above 28 make a click do nothing.
     */
    public final int kind;
    /**
     * Receiver of the action, with no declared type. The class it must have depends on kind: a
     * TextView for kind 2, a multiplayer list activity for kind 28, and so on.
     */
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
            // The activity comes from the handler's secondary field, which must hold a
            // MainActivity. The new screen is started from that activity's context.
            case 0:
                Activity activity = (MainActivity) ((BridgeHandler) target).secondary;
                activity.startActivity(new Intent(activity, PoliticaPrivacidadActivity.class));
                return;
            // Level 1 picks the easy board and 2 the medium one. Any other value, such as 0 or 3,
            // falls through to the hard board. The same three-way choice is repeated in every case
            // that reads a level.
            case 1:
                LogicCeldasNumerosActivity logicCeldasNumerosActivity = (LogicCeldasNumerosActivity) target;
                int celdasLevel = logicCeldasNumerosActivity.difficulty;
                logicCeldasNumerosActivity.showLeaderboard(celdasLevel == 1 ? logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_easy) : celdasLevel == 2 ? logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_medium) : logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_hard));
                return;
            // Cycles the cell through "-", 1, 2 and so on up to 9, then back to "-". The tag holds
            // the current value and the text mirrors it, so both are always set together.
            case 2:
                TextView textView = (TextView) target;
                // The tag must be the String "-" or a number. Any other tag makes the String cast
                // or Integer.valueOf below throw.
                if (textView.getTag().equals("-")) {
                    textView.setTag("1");
                    textView.setText("1");
                } else if (textView.getTag().equals("9")) {
                    textView.setTag("-");
                    textView.setText("-");
                } else {
                    // For example, tag "4" parses to 4, and 5 is written back to both the tag and
                    // the text.
                    int next = Integer.valueOf((String) textView.getTag()).intValue() + 1;
                    textView.setTag(String.valueOf(next));
                    textView.setText(String.valueOf(next));
                }
                return;
            // The secret code screen keeps its level in difficultyLevel, not difficulty. Each game
            // class names this field its own way, so the field read here must match the class.
            case 3:
                LogicCodigoSecretoActivity logicCodigoSecretoActivity = (LogicCodigoSecretoActivity) target;
                int codigoLevel = logicCodigoSecretoActivity.difficultyLevel;
                logicCodigoSecretoActivity.showLeaderboard(codigoLevel == 1 ? logicCodigoSecretoActivity.getString(R.string.leaderboard_secret_code_easy) : codigoLevel == 2 ? logicCodigoSecretoActivity.getString(R.string.leaderboard_secret_code_medium) : logicCodigoSecretoActivity.getString(R.string.leaderboard_secret_code_hard));
                return;
            // The hidden panel screen keeps its level in the dificultad field.
            case 4:
                LogicPanelOcultoActivity logicPanelOcultoActivity = (LogicPanelOcultoActivity) target;
                int panelLevel = logicPanelOcultoActivity.dificultad;
                logicPanelOcultoActivity.showLeaderboard(panelLevel == 1 ? logicPanelOcultoActivity.getString(R.string.leaderboard_hidden_panel_easy) : panelLevel == 2 ? logicPanelOcultoActivity.getString(R.string.leaderboard_hidden_panel_medium) : logicPanelOcultoActivity.getString(R.string.leaderboard_hidden_panel_hard));
                return;
            // Puzzle level comes from difficulty. For example, level 2 opens
            // leaderboard_puzzle_medium.
            case 5:
                LogicPuzzleActivity logicPuzzleActivity = (LogicPuzzleActivity) target;
                int puzzleLevel = logicPuzzleActivity.difficulty;
                logicPuzzleActivity.showLeaderboard(puzzleLevel == 1 ? logicPuzzleActivity.getString(R.string.leaderboard_puzzle_easy) : puzzleLevel == 2 ? logicPuzzleActivity.getString(R.string.leaderboard_puzzle_medium) : logicPuzzleActivity.getString(R.string.leaderboard_puzzle_hard));
                return;
            // Games without levels, like this one, always open one fixed leaderboard.
            case 6:
                MathAgilidadMentalActivity mathAgilidadMentalActivity = (MathAgilidadMentalActivity) target;
                mathAgilidadMentalActivity.showLeaderboard(mathAgilidadMentalActivity.getString(R.string.leaderboard_mental_agility));
                return;
            // showLeaderboard gets the resolved text of the string resource, not its id.
            case 7:
                MathBrainMachine mathBrainMachine = (MathBrainMachine) target;
                mathBrainMachine.showLeaderboard(mathBrainMachine.getString(R.string.leaderboard_math_machine));
                return;
            // The calculator reads difficultyLevel. Level 1 resolves to
            // leaderboard_calculator_easy.
            case 8:
                MathCalcu mathCalcu = (MathCalcu) target;
                int calcuLevel = mathCalcu.difficultyLevel;
                mathCalcu.showLeaderboard(calcuLevel == 1 ? mathCalcu.getString(R.string.leaderboard_calculator_easy) : calcuLevel == 2 ? mathCalcu.getString(R.string.leaderboard_calculator_medium) : mathCalcu.getString(R.string.leaderboard_calculator_hard));
                return;
            // Mental arithmetic has one board only, whatever the screen's state.
            case 9:
                MathCalculoMentalActivity mathCalculoMentalActivity = (MathCalculoMentalActivity) target;
                mathCalculoMentalActivity.showLeaderboard(mathCalculoMentalActivity.getString(R.string.leaderboard_mental_arithmetic));
                return;
            // Exact change reads its level from difficulty.
            case 10:
                MathCambioExacto mathCambioExacto = (MathCambioExacto) target;
                int cambioLevel = mathCambioExacto.difficulty;
                mathCambioExacto.showLeaderboard(cambioLevel == 1 ? mathCambioExacto.getString(R.string.leaderboard_ec_easy) : cambioLevel == 2 ? mathCambioExacto.getString(R.string.leaderboard_ec_medium) : mathCambioExacto.getString(R.string.leaderboard_ec_hard));
                return;
            // Find-equivalent has a single board.
            case 11:
                MathParejasActivity mathParejasActivity = (MathParejasActivity) target;
                mathParejasActivity.showLeaderboard(mathParejasActivity.getString(R.string.leaderboard_find_equivalent));
                return;
            // Greater-or-lesser reads its level from difficulty.
            case 12:
                MathSigno mathSigno = (MathSigno) target;
                int signoLevel = mathSigno.difficulty;
                mathSigno.showLeaderboard(signoLevel == 1 ? mathSigno.getString(R.string.leaderboard_greater_or_lesser_easy) : signoLevel == 2 ? mathSigno.getString(R.string.leaderboard_greater_or_lesser_medium) : mathSigno.getString(R.string.leaderboard_greater_or_lesser_hard));
                return;
            // The what's-inside game keeps its level in prefLevel_int.
            case 13:
                MemCajaActivity memCajaActivity = (MemCajaActivity) target;
                int cajaLevel = memCajaActivity.prefLevel_int;
                memCajaActivity.showLeaderboard(cajaLevel == 1 ? memCajaActivity.getString(R.string.leaderboard_whats_inside_easy) : cajaLevel == 2 ? memCajaActivity.getString(R.string.leaderboard_whats_inside_medium) : memCajaActivity.getString(R.string.leaderboard_whats_inside_hard));
                return;
            // Short-term memory has a single board.
            case 14:
                MemCortoPlazoActivity memCortoPlazoActivity = (MemCortoPlazoActivity) target;
                memCortoPlazoActivity.showLeaderboard(memCortoPlazoActivity.getString(R.string.leaderboard_short_term_memory));
                return;
            // The pairs memory game reads difficultyLevel.
            case 15:
                MemJuegoParejasActivity memJuegoParejasActivity = (MemJuegoParejasActivity) target;
                int parejasLevel = memJuegoParejasActivity.difficultyLevel;
                memJuegoParejasActivity.showLeaderboard(parejasLevel == 1 ? memJuegoParejasActivity.getString(R.string.leaderboard_find_the_pairs_easy) : parejasLevel == 2 ? memJuegoParejasActivity.getString(R.string.leaderboard_find_the_pairs_medium) : memJuegoParejasActivity.getString(R.string.leaderboard_find_the_pairs_hard));
                return;
            // Immediate memory has a single board.
            case 16:
                MemMemoriaInmediataActivity memMemoriaInmediataActivity = (MemMemoriaInmediataActivity) target;
                memMemoriaInmediataActivity.showLeaderboard(memMemoriaInmediataActivity.getString(R.string.leaderboard_immediate_memory));
                return;
            // Remember-squares has a single board.
            case 17:
                MemRecordarCuadradosActivity memRecordarCuadradosActivity = (MemRecordarCuadradosActivity) target;
                memRecordarCuadradosActivity.showLeaderboard(memRecordarCuadradosActivity.getString(R.string.leaderboard_remember_square));
                return;
            // Remember-the-order has a single board.
            case 18:
                MemRecuerdaSecuenciaActivity memRecuerdaSecuenciaActivity = (MemRecuerdaSecuenciaActivity) target;
                memRecuerdaSecuenciaActivity.showLeaderboard(memRecuerdaSecuenciaActivity.getString(R.string.leaderboard_remember_the_order));
                return;
            // Simon keeps its level in difficulty_level.
            case 19:
                MemSimonActivity memSimonActivity = (MemSimonActivity) target;
                int simonLevel = memSimonActivity.difficulty_level;
                memSimonActivity.showLeaderboard(simonLevel == 1 ? memSimonActivity.getString(R.string.leaderboard_simon_says_easy) : simonLevel == 2 ? memSimonActivity.getString(R.string.leaderboard_simon_says_medium) : memSimonActivity.getString(R.string.leaderboard_simon_says_hard));
                return;
            // The color grid has a single board.
            case 20:
                ObservacionCambioColorActivity observacionCambioColorActivity = (ObservacionCambioColorActivity) target;
                observacionCambioColorActivity.showLeaderboard(observacionCambioColorActivity.getString(R.string.leaderboard_color_grid));
                return;
            // Different-color has a single board.
            case 21:
                ObservacionDiferentColorActivity observacionDiferentColorActivity = (ObservacionDiferentColorActivity) target;
                observacionDiferentColorActivity.showLeaderboard(observacionDiferentColorActivity.getString(R.string.leaderboard_different_color));
                return;
            // Sharp-eyed has a single board.
            case 22:
                ObservacionEncontrarCartaActivity observacionEncontrarCartaActivity = (ObservacionEncontrarCartaActivity) target;
                observacionEncontrarCartaActivity.showLeaderboard(observacionEncontrarCartaActivity.getString(R.string.leaderboard_sharpeyed));
                return;
            // Find-the-number has a single board.
            case 23:
                ObservacionEncontrarNumerosActivity observacionEncontrarNumerosActivity = (ObservacionEncontrarNumerosActivity) target;
                observacionEncontrarNumerosActivity.showLeaderboard(observacionEncontrarNumerosActivity.getString(R.string.leaderboard_find_the_number));
                return;
            // Ghost rain reads its level from difficulty.
            case 24:
                ObservacionRainActivity observacionRainActivity = (ObservacionRainActivity) target;
                int rainLevel = observacionRainActivity.difficulty;
                observacionRainActivity.showLeaderboard(rainLevel == 1 ? observacionRainActivity.getString(R.string.leaderboard_ghost_rain_easy) : rainLevel == 2 ? observacionRainActivity.getString(R.string.leaderboard_ghost_rain_medium) : observacionRainActivity.getString(R.string.leaderboard_ghost_rain_hard));
                return;
            // Four corners has a single board.
            case 25:
                ObservationCuadradosActivity observationCuadradosActivity = (ObservationCuadradosActivity) target;
                observationCuadradosActivity.showLeaderboard(observationCuadradosActivity.getString(R.string.leaderboard_four_corners));
                return;
            // Visual agility has a single board.
            case 26:
                ObservationParejasActivity observationParejasActivity = (ObservationParejasActivity) target;
                observationParejasActivity.showLeaderboard(observationParejasActivity.getString(R.string.leaderboard_visual_agility));
                return;
            // Color words reads difficultyLevel. As in every levelled case, a level other than 1
            // or 2 lands on the hard board.
            case 27:
                ObservationWordsActivity observationWordsActivity = (ObservationWordsActivity) target;
                int wordsLevel = observationWordsActivity.difficultyLevel;
                observationWordsActivity.showLeaderboard(wordsLevel == 1 ? observationWordsActivity.getString(R.string.leaderboard_color_words_easy) : wordsLevel == 2 ? observationWordsActivity.getString(R.string.leaderboard_color_words_medium) : observationWordsActivity.getString(R.string.leaderboard_color_words_hard));
                return;
            case 28:
                ListaJuegosMultijugActivity listaJuegosMultijugActivity = (ListaJuegosMultijugActivity) target;
                // The progress dialog is indeterminate; it closes once every leaderboard has answered.
                final ProgressDialog dialog = ProgressDialog.show(listaJuegosMultijugActivity, listaJuegosMultijugActivity.getString(R.string.cargando), listaJuegosMultijugActivity.getString(R.string.cargando_mensaje), true);
                // Order matters: the board at each index must pair with the game key at the same
                // index in games below.
                ArrayList<String> names = new ArrayList<>();
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_calculator_multiplayer));
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_greater_or_lesser_multiplayer));
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_roman_numerals_multiplayer));
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_find_the_pairs_multiplayer));
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_four_corners_multiplayer));
                names.add(listaJuegosMultijugActivity.getString(R.string.leaderboard_find_the_number_multiplayer));
                // Each leaderboard holds the points of one two-player game, in the order the games
                // were seeded in puntMultij; the signed-in player's score there is read back.
                final String[] games = {"mathCalcu", "mathSigno", "mathRomanos", "memParejas", "obsevCuadrados", "obsevEncNum"};
                // A one-element array lets the callbacks decrement a shared counter. It starts at
                // the number of requests, which is six.
                final int[] left = {names.size()};
                // One client is built here and used for all six requests.
                k2.a_2 leaderboards = new k2.a_2(listaJuegosMultijugActivity, a2.d.a(W1.a_2.p(listaJuegosMultijugActivity)));
                // Every request is sent before any answer is handled. Each callback keeps the game
                // key captured in its own iteration.
                for (int index = 0; index < names.size(); index++) {
                    // games is read by the index of names, so the two must stay the same length.
                    // If names grows longer, this throws ArrayIndexOutOfBoundsException.
                    final String game = games[index];
                    leaderboards.loadCurrentPlayerLeaderboardScore(names.get(index)).b(listaJuegosMultijugActivity, task -> {
                        // A failed request leaves this game's score unread.
                        if (task.isSuccessful() && task.getResult() != null) {
                            // The result is cast to Long and stored under this request's game key.
                            listaJuegosMultijugActivity.recuperarPuntuacion(game, (Long) task.getResult());
                        }
                        // The counter drops whether the request succeeded or failed, so the dialog
                        // closes on the sixth answer. For example, with two failures, four scores
                        // are stored and the last callback still reaches zero.
                        if (--left[0] == 0) {
                            dialog.dismiss();
                            // Runs once, after the dialog is gone, when every answered score has
                            // already been stored.
                            listaJuegosMultijugActivity.puntuacionesRecuperadas();
                        }
                    });
                }
                return;
        }
    }
}
