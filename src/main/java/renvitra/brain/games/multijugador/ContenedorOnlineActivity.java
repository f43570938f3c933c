package renvitra.brain.games.multijugador;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import app.game.click.GameDatabaseHelper;
import app.games.BaseGameActivity;

import gamesroom.RealTimeRoom;

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hosts one two-player game: joins a Play Games room for the game (tipoJuego is the room's
 * variant), shows the game's fragment with both players' names, carries the fragments' messages
 * to the other player, stores the result in puntMultij and sends the game's points to its
 * two-player leaderboard.
 */
public class ContenedorOnlineActivity extends BaseGameActivity implements RealTimeRoom.Listener,
        MathCalcuMultiplayer.Listener, MemParejasMultiplayer.Listener,
        ObservCuadradosMultiplayer.Listener, ObservEncNumMultiplayer.Listener {
    /** The Sonido and Vibracion settings, read when the container starts; the game fragments ask for them. */
    public static boolean sonido = true, vibracion = true;

    /** The game from the list: its puntMultij name and its number (1, 4, 5 or 6). */
    public String nomJuego;
    public int tipoJuego;
    public String jugLocal, jugVisitante;
    public RealTimeRoom room;
    /** The side that opened the room deals the cards (memParejas) or makes the board and holds the first turn (obsevCuadrados). */
    public boolean generador;
    /** The game's fragment, once created, and whether it has told that it is loaded. */
    public Fragment juego;
    public boolean cargado;
    /** Messages that arrived before the fragment was loaded. */
    private final ArrayList<String> pendientes = new ArrayList<>();

    public static boolean getSonido() {
        return sonido;
    }

    public static boolean getVibracion() {
        return vibracion;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the container layout; the game's fragment goes into its FrameLayout.
        setContentView( R.layout.contenedor_online );
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        sonido = preferences.getBoolean("Sonido", true);
        vibracion = preferences.getBoolean("Vibracion", true);

        nomJuego = getIntent().getStringExtra("nomJuego");
        tipoJuego = getIntent().getIntExtra("tipoJuego", 0);
        jugLocal = W1.a_2.p(this).email;
        room = RealTimeRoom.join(tipoJuego, jugLocal, this);
    }

    @Override
    public void onRoomConnected(RealTimeRoom room) {
        generador = room.participants.get(0).equals(jugLocal);
        jugVisitante = room.participants.get(generador ? 1 : 0);
        if (tipoJuego == 5 && generador) {
            // Both sides play the same board of 100 colours (1 to 5).
            String cuadrados = "";
            Random random = new Random();
            for (int i = 0; i < 100; i++) {
                cuadrados += random.nextInt(5) + 1;
            }
            enviarMensaje("OC" + cuadrados);
            crearJuego(cuadrados);
        } else if (generador || tipoJuego == 1 || tipoJuego == 6) {
            crearJuego("");
        }
        // Otherwise the game starts with the first message of the side that deals or makes the board.
    }

    /** Creates the game's fragment; primerMensaje is the other side's first message (cards or board), or "". */
    private void crearJuego(String primerMensaje) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        if (tipoJuego == 1) {
            MathCalcuMultiplayer.setListener(this);
            juego = new MathCalcuMultiplayer().newInstance(this, dm.widthPixels, dm.heightPixels, inches, jugLocal, jugVisitante);
        } else if (tipoJuego == 4) {
            MemParejasMultiplayer.setListener(this);
            juego = new MemParejasMultiplayer().newInstance(this, dm.widthPixels, dm.heightPixels, inches, jugLocal, jugVisitante, generador, primerMensaje);
        } else if (tipoJuego == 5) {
            ObservCuadradosMultiplayer.setListener(this);
            juego = new ObservCuadradosMultiplayer().newInstance(this, dm.widthPixels, dm.heightPixels, inches, jugLocal, jugVisitante, generador, primerMensaje);
        } else {
            ObservEncNumMultiplayer.setListener(this);
            juego = new ObservEncNumMultiplayer().newInstance(this, dm.widthPixels, dm.heightPixels, inches, jugLocal, jugVisitante);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contenedor, juego).commit();
    }

    /** A message from the other player: its two-letter game prefix is stripped before the fragment gets it. */
    @Override
    public void onRealTimeMessageReceived(String message) {
        String mensaje = message.substring(2);
        if (juego == null) {
            crearJuego(mensaje);
        } else if (!cargado) {
            pendientes.add(mensaje);
        } else {
            entregar(mensaje);
        }
    }

    private void entregar(String mensaje) {
        if (juego instanceof MathCalcuMultiplayer) {
            ((MathCalcuMultiplayer) juego).mensajeRecibido(mensaje);
        } else if (juego instanceof MemParejasMultiplayer) {
            ((MemParejasMultiplayer) juego).mensajeRecibido(mensaje);
        } else if (juego instanceof ObservCuadradosMultiplayer) {
            ((ObservCuadradosMultiplayer) juego).mensajeRecibido(mensaje);
        } else {
            ((ObservEncNumMultiplayer) juego).mensajeRecibido(mensaje);
        }
    }

    private void juegoCargado() {
        cargado = true;
        for (String mensaje : pendientes) {
            entregar(mensaje);
        }
        pendientes.clear();
    }

    @Override
    public void JuegoMathCalcuCargado(MathCalcuMultiplayer juego) {
        juegoCargado();
    }

    @Override
    public void JuegoMemParejasCargado(MemParejasMultiplayer f) {
        juegoCargado();
    }

    @Override
    public void JuegoObsvCuadradCargado(ObservCuadradosMultiplayer oc) {
        juegoCargado();
    }

    @Override
    public void JuegoObsvEncNumCargado(ObservEncNumMultiplayer fragment) {
        juegoCargado();
    }

    @Override
    public void enviarMensaje(String mensaje) {
        room.sendReliableMessage(this, mensaje);
    }

    /**
     * Counts the game as won, drawn ("empate") or lost for the local player; the list reloads it.
     * Signed in, the game's new points (300 per win, 100 per draw) go to its two-player leaderboard,
     * the one its row opens.
     */
    @Override
    public void juegoFinalizado(String ganador) {
        String columna = ganador.equals("empate") ? "empatados" : ganador.equals(jugLocal) ? "ganados" : "perdidos";
        SQLiteDatabase db = new GameDatabaseHelper(this, "Puntuaciones").getWritableDatabase();
        db.execSQL("UPDATE puntMultij SET " + columna + "=" + columna + "+1 WHERE nom_juego=?", new Object[]{nomJuego});
        if (isSignedIn()) {
            Cursor cursor = db.rawQuery("SELECT ganados*300+empatados*100 FROM puntMultij WHERE nom_juego=?", new String[]{nomJuego});
            cursor.moveToFirst();
            submitScore(getString(tipoJuego == 1 ? R.string.leaderboard_calculator_multiplayer : tipoJuego == 4 ? R.string.leaderboard_find_the_pairs_multiplayer
                    : tipoJuego == 5 ? R.string.leaderboard_four_corners_multiplayer : R.string.leaderboard_find_the_number_multiplayer), cursor.getLong(0));
            cursor.close();
        }
        db.close();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("not_multij_actualiz", false).commit();
        finish();
    }

    @Override
    public void onDestroy() {
        if (juego instanceof ObservCuadradosMultiplayer) {
            ((ObservCuadradosMultiplayer) juego).canelarTimerJuego();
        }
        RealTimeRoom.leave(room, this);
        super.onDestroy();
    }
}
