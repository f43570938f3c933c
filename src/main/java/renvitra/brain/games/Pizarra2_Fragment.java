/*
 * A fragment that shows the pizarra2_fragment layout. newInstance takes a Context it does not read
 * and returns a new instance with no arguments set.
 */
package renvitra.brain.games;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Pizarra2_Fragment extends Fragment{

    public static Fragment newInstance(Context context) {
        return new Pizarra2_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pizarra2_fragment, null);
    }
}
