/*
 * Shows the dropdown's items and highlights the row whose text equals the owning DropdownSpinner's
 * current text. updateColorStates turns the owner's selectedItemColor and selectedItemRippleColor
 * into two cached ColorStateLists, and getView applies them to that row as a tinted,
 * ripple-wrapped background. getView reads only the cached lists, so a change to the owner's
 * colors shows only after updateColorStates runs again.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import graphics.ColorMixer;

public final class DropdownItemAdapter extends ArrayAdapter {

  /**
   * Supplies the colors read by updateColorStates and the text each row is compared against in
   * getView.
   */
  public final DropdownSpinner owner;
  /**
   * Tint list for the highlighted row; null unless selectedItemColor is not transparent and the
   * ripple list is set.
   */
  public ColorStateList highlightTextColors;
  /**
   * Ripple color list; null whenever the owner has no ripple list.
   */
  public ColorStateList pressedTextColors;

  public DropdownItemAdapter(DropdownSpinner spinner, Context context, int textViewResourceId,
                             String[] strings) {
    super(context, textViewResourceId, strings);
    owner = spinner;
    // Built here so the cached lists exist before the list asks for its first row.
    updateColorStates();
  }

  public final void updateColorStates() {
    // Ripple colors when an item is pressed
    if (owner.selectedItemRippleColor != null) {
      // The pressed state takes the owner's pressed ripple color and every other state is
      // transparent, so the ripple shows only while a finger is down.
      pressedTextColors = new ColorStateList(
        new int[][] {
          new int[] {android.R.attr.state_pressed},
          new int[] {}
        },
        new int[] {
          owner.selectedItemRippleColor.getColorForState(new int[] {android.R.attr.state_pressed}, 0),
          Color.TRANSPARENT
        });
    } else {
      pressedTextColors = null;
    }

    // Background tint colors when the current item is selected or hovered
    if (owner.selectedItemColor != Color.TRANSPARENT && owner.selectedItemRippleColor != null) {
      // A ColorStateList uses the first spec that matches, so selected wins over hovered and the
      // empty spec catches the rest. Both highlight specs exclude the pressed state, so a pressed
      // row falls through to the plain selectedItemColor. Each highlight color is
      // ColorMixer.withAlpha applied to the ripple's color for that state and selectedItemColor.
      highlightTextColors = new ColorStateList(
        new int[][] {
          new int[] { android.R.attr.state_selected, -android.R.attr.state_pressed },
          new int[] { android.R.attr.state_hovered, -android.R.attr.state_pressed },
          new int[] { }
        },
        new int[] {
          ColorMixer.withAlpha(
            owner.selectedItemRippleColor.getColorForState(new int[] { android.R.attr.state_selected, -android.R.attr.state_pressed }, 0),
            owner.selectedItemColor),
          ColorMixer.withAlpha(
            owner.selectedItemRippleColor.getColorForState(new int[] { android.R.attr.state_hovered, - android.R.attr.state_pressed }, 0),
            owner.selectedItemColor),
          owner.selectedItemColor
        });
    } else {
      highlightTextColors = null;
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View itemView = super.getView(position, convertView, parent);
    // Rows that are not TextViews are returned as built, without any background change.
    if (itemView instanceof TextView) {
      TextView textView = (TextView) itemView;
      // Stays null for rows that do not match the current text, so setBackground below also clears
      // a highlight that a recycled convertView still carries.
      Drawable background = null;

      // Set background colors to reflect whether this item is currently selected or not
      if (owner.getText().toString().contentEquals(textView.getText())) {
        // Current item: set background color and tint dropdown color
        if (owner.selectedItemColor != Color.TRANSPARENT) {
          // Only a non-transparent selection color gets a background; with a transparent one the
          // matching row is cleared like any other.
          background = new ColorDrawable(owner.selectedItemColor);
          // Reaching this point means selectedItemColor is not transparent, so when
          // pressedTextColors is non-null highlightTextColors is non-null too. Without a ripple
          // list the row keeps a plain untinted color.
          if (pressedTextColors != null) {
            // Tint the background to reflect selected and hovered states
            background.setTintList(highlightTextColors);
            // Make the background pressable
            background = new RippleDrawable(pressedTextColors, background, null);
          }
        }
      }
      textView.setBackground(background);
    }
    return itemView;
  }
}
