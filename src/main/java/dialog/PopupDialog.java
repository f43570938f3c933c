/*
 * Declares a popup that can be shown, dismissed, queried for visibility and asked for its content.
 */
package dialog;

import widget.PopupContent;

public interface PopupDialog {

	boolean isShowing();
	void show();
	void dismiss();
	PopupContent getContent();

}
