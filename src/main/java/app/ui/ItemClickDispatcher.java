/*
 * Routes list item clicks for four kinds of owner, casting target to the type that kind expects; a
 * target of another type throws ClassCastException on the first click. Kind 0 copies the chosen
 * item into a DropdownSpinner, forwards the click to that spinner's own listener and then closes
 * its popup. Kind 1 maps the host's game category and the row position to a game activity and
 * starts it with a slide animation. Kind 2 starts one online activity and tells it which game to
 * run through extras. Any other kind replays the click on a ListPopup's list and closes that
 * popup.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import app.games.DialogClickHandler;
import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.Logica.LogicCeldasNumerosActivity;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPiramideActivity;
import renvitra.brain.games.Logica.LogicPuzzleActivity;
import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;
import renvitra.brain.games.Logica.LogicSudokuActivity;
import renvitra.brain.games.Logica.LogicTrianguloActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCalculoMentalActivity;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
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
import renvitra.brain.games.multijugador.ContenedorOnlineActivity;
import renvitra.brain.games.multijugador.ListaJuegosMultijugActivity;

import widget.ListPopup;
import widget.PopupOverlay;

import config.AppFlags;

// Item click listener shared by several owners, selected by kind:
//   kind 0 -> DropdownSpinner (target = DropdownSpinner spinner)
//   kind 1 -> ListaJuegosActivity (target = ListaJuegosActivity host)
//   kind 2 -> ListaJuegosMultijugActivity (target = ListaJuegosMultijugActivity host)
//   any other kind -> ListPopup (target = ListPopup popup)
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

  /**
   * Fixed at construction and picks the branch in onItemClick.
   */
  public final int kind;
  /**
   * Held as Object and cast inside each branch, so its runtime type has to match kind.
   */
  public final Object target;

  public ItemClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onItemClick(AdapterView parent, View selectedView, int position, long id) {
    // Positions with no matching branch in cases 1 and 2 are handled as shown there; the default
    // branch accepts any position.
    switch (kind) {

      case 0: { // dropdown spinner item chosen
        DropdownSpinner spinner = (DropdownSpinner) target;
        PopupOverlay popup = spinner.popup;

        Object itemText;
        // A negative position is taken to mean no row was given. The item then comes from the
        // popup list's current selection, or is null once the popup is hidden.
        if (position < 0) {
          itemText = popup.popupWindow.isShowing() ? popup.listView.getSelectedItem() : null;
        } else {
          itemText = spinner.getAdapter().getItem(position);
        }

        // The spinner's text is set before the listener runs, so the listener already sees the new
        // text.
        spinner.setText(DropdownSpinner.textForItem(spinner, itemText), false);
        AdapterView.OnItemClickListener listener = spinner.getOnItemClickListener();
        if (listener != null) {
          // A real row and position are forwarded unchanged. Otherwise the values are rebuilt from
          // the list's selection, falling back to -1 and Long.MIN_VALUE, which AdapterView uses as
          // its invalid position and invalid row id, when the popup is not showing.
          if (selectedView != null && position >= 0) {
            // The popup's list is passed as the parent instead of the parent argument, so the
            // spinner's listener always gets the same adapter view.
            listener.onItemClick(popup.listView, selectedView, position, id);
          } else {
            View v = popup.popupWindow.isShowing() ? popup.listView.getSelectedView() : null;
            int pos = popup.popupWindow.isShowing() ? popup.listView.getSelectedItemPosition() : -1;
            long id2 = popup.popupWindow.isShowing() ? popup.listView.getSelectedItemId() : Long.MIN_VALUE;
            listener.onItemClick(popup.listView, v, pos, id2);
          }
        }
        // Dismissing comes after forwarding because the fallback above reads isShowing; closing
        // earlier would make it report the invalid position and id.
        popup.dismiss();
        break;
      }

      case 1: { // game list of the chosen category
        ListaJuegosActivity activity = (ListaJuegosActivity) target;
        // Cleared on every click in this branch, whatever the position, and not restored here.
        activity.touchEnabled = false;

        // Each category is matched by exact string; any other value, null aside, falls to the
        // observation branch at the end. Positions past the last entry of a category start
        // nothing.
        if (activity.gameMode.equals("Matematicas")) {
          if (position == 0) {
            // Each position must line up with the order of the rows in the host's list; reordering
            // that list without changing these branches starts the wrong game.
            activity.startActivity(new Intent(activity.getApplicationContext(), MathCalcu.class));
            // Called right after startActivity so the slide animation replaces the default
            // transition for this launch.
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 1) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathBrainMachine.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 2) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathSigno.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 3) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathCambioExacto.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 4) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathNumRomanosActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 5) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathAgilidadMentalActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 6) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MathCalculoMentalActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 7) {
            // The last entry of each category is gated on AppFlags.adsRemoved. Without it, a
            // non-cancelable dialog is shown that only its Ok button closes. Each category passes
            // its own code to DialogClickHandler: 4 here, 5 for Memoria, 6 for Logica and 7 for
            // the rest.
            if (!AppFlags.adsRemoved) {
              // The builder takes the activity itself because a dialog needs an activity window,
              // not the application context used for the intents.
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setTitle(activity.getString(R.string.dlg_atencion));
              // The string resource is rendered through Html.fromHtml, so its markup shows as
              // formatting in the message.
              builder.setMessage(Html.fromHtml(activity.getString(R.string.info_enlaces_full)));
              builder.setCancelable(false);
              // The handler code tells the Ok action which category raised the dialog; the value
              // here is 4.
              builder.setPositiveButton("Ok", new DialogClickHandler(4));
              AlertDialog alert11 = builder.create();
              alert11.show();
            } else {
              activity.startActivity(new Intent(activity.getApplicationContext(), MathParejasActivity.class));
              activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
            }
          }
        } else if (activity.gameMode.equals("Memoria")) {
          // Memoria has seven entries, so its gated entry sits at position 6, one earlier than in
          // the other categories.
          if (position == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemJuegoParejasActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 1) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemRecordarCuadradosActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 2) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemMemoriaInmediataActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 3) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemSimonActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 4) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemCortoPlazoActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 5) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MemCajaActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 6) {
            if (!AppFlags.adsRemoved) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setTitle(activity.getString(R.string.dlg_atencion));
              builder.setMessage(Html.fromHtml(activity.getString(R.string.info_enlaces_full)));
              builder.setCancelable(false);
              // Memoria passes 5 to the Ok handler.
              builder.setPositiveButton("Ok", new DialogClickHandler(5));
              AlertDialog alert11 = builder.create();
              alert11.show();
            } else {
              activity.startActivity(new Intent(activity.getApplicationContext(), MemRecuerdaSecuenciaActivity.class));
              activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
            }
          }
        } else if (activity.gameMode.equals("Logica")) {
          // Logica has eight entries, with the gated one at position 7.
          if (position == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicCodigoSecretoActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 1) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicPanelOcultoActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 2) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicPuzzleActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 3) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicCeldasNumerosActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 4) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicPuzzleBinaryActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 5) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicPiramideActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 6) {
            activity.startActivity(new Intent(activity.getApplicationContext(), LogicTrianguloActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 7) {
            if (!AppFlags.adsRemoved) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setTitle(activity.getString(R.string.dlg_atencion));
              builder.setMessage(Html.fromHtml(activity.getString(R.string.info_enlaces_full)));
              builder.setCancelable(false);
              // Logica passes 6 to the Ok handler.
              builder.setPositiveButton("Ok", new DialogClickHandler(6));
              AlertDialog alert11 = builder.create();
              alert11.show();
            } else {
              activity.startActivity(new Intent(activity.getApplicationContext(), LogicSudokuActivity.class));
              activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
            }
          }
        } else {  // any other category: observation games
          // Observation games start at position 0 like the others and keep the gated entry at
          // position 7.
          if (position == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservationCuadradosActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 1) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservationParejasActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 2) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservacionEncontrarNumerosActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 3) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservationWordsActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 4) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservacionDiferentColorActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 5) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservacionEncontrarCartaActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 6) {
            activity.startActivity(new Intent(activity.getApplicationContext(), ObservacionCambioColorActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
          } else if (position == 7) {
            if (!AppFlags.adsRemoved) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setTitle(activity.getString(R.string.dlg_atencion));
              builder.setMessage(Html.fromHtml(activity.getString(R.string.info_enlaces_full)));
              builder.setCancelable(false);
              // This last branch passes 7 to the Ok handler.
              builder.setPositiveButton("Ok", new DialogClickHandler(7));
              AlertDialog alert11 = builder.create();
              alert11.show();
            } else {
              activity.startActivity(new Intent(activity.getApplicationContext(), ObservacionRainActivity.class));
              activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
            }
          }
        }
        break;
      }

      case 2: { // multiplayer game list
        ListaJuegosMultijugActivity activity = (ListaJuegosMultijugActivity) target;
        // The intent is built before the position checks, so a position outside 0 to 3 still
        // launches the online activity, only without extras.
        Intent intent = new Intent(activity.getApplicationContext(), ContenedorOnlineActivity.class);
        if (position == 0) {
          // Each row pairs a game name with a numeric type; for example, position 1 sends
          // "memParejas" with 4 and position 3 sends "obsevEncNum" with 6.
          intent.putExtra("nomJuego", "mathCalcu");
          intent.putExtra("tipoJuego", 1);
        } else if (position == 1) {
          intent.putExtra("nomJuego", "memParejas");
          intent.putExtra("tipoJuego", 4);
        } else if (position == 2) {
          intent.putExtra("nomJuego", "obsevCuadrados");
          intent.putExtra("tipoJuego", 5);
        } else if (position == 3) {
          intent.putExtra("nomJuego", "obsevEncNum");
          intent.putExtra("tipoJuego", 6);
        }
        activity.startActivity(intent);
        // Uses the same slide transition as the single-player list.
        activity.overridePendingTransition(R.anim.slide_in_left_right, R.anim.slide_out_left_right);
        break;
      }

      default: { // list popup item chosen
        // The list is reached through the popup instead of the parent argument, so the replayed
        // click always targets the popup's own list.
        ListPopup popup = (ListPopup) target;
        AdapterView lv = popup.listView;
        // Moving the selection first means a listener that reads the selected position sees the
        // clicked row.
        lv.setSelection(position);
        // performItemClick runs only when the list has a listener; its id comes from the popup's
        // adapter for the same position.
        if (lv.getOnItemClickListener() != null) {
          lv.performItemClick(selectedView, position, popup.adapter.getItemId(position));
        }
        // Dismissing comes last, so the popup is still open while the listener handles the
        // replayed click.
        popup.dismiss();
        break;
      }
    }
  }
}
