/*
 * Contract for building a SelectionResult from a context, tag and VersionSelector.
 */
package app.loader;

import selection.SelectionResult;

import android.content.Context;

public interface LoaderFactory {

    SelectionResult createModule(Context context, String tag, VersionSelector versionSelector);
}
