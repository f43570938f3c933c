/*
 * Builds the first onboarding page. onCreateView inflates R.layout.page and gives sixteen
 * TextViews one asset font. It then runs the same diagonal, pixel and density tests as the intro
 * screen to pick one of three size classes. Titles and subtitles move together in fixed sp pairs
 * per class: 45/35, 20/13 and 26/19. The four RelativeLayout blocks get wider left margins on
 * large screens, and the four images get a right gap in the two smaller classes. On very short
 * screens the blocks also get tighter dp-based spacing. Fields are public and are set only in
 * onCreateView.
 */
package app.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import renvitra.brain.games.R;

public class OnboardingPageFragment extends Fragment {

    public ViewGroup rootView;

    public Typeface crayonTypeface;
    public TextView title1;
    public TextView title2;
    public TextView subtitle1;
    public TextView subtitle2;
    public TextView title3;
    public TextView title4;

    public TextView subtitle3;
    public TextView subtitle4;
    public TextView title5;
    public TextView title6;
    public TextView subtitle5;
    public TextView subtitle6;
    public TextView title7;
    public TextView title8;
    public TextView subtitle7;
    public TextView subtitle8;
    /**
     * Set from the diagonal estimate on each onCreateView call; only the first branch test reads
     * it.
     */
    public double screenSizeInches;
    public int screenWidthPixels;
    public int screenHeightPixels;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A null parent means the XML root's layout_* attributes are not applied as layout params
        // here.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.page, null);

        // Loaded from assets each time a view is created and shared by all sixteen text views.
        crayonTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Crayon_Crumble.ttf");

        // Every lookup is dereferenced immediately, so a missing id fails with a
        // NullPointerException. Field numbers do not follow id numbers: subtitle2 is textView1 and
        // subtitle8 is textView7, so check the id before editing a view by its field name.
        title1 = rootView.findViewById(R.id.firstTitle);
        title1.setTypeface(crayonTypeface);
        subtitle1 = rootView.findViewById(R.id.firstSubtitle);
        subtitle1.setTypeface(crayonTypeface);
        subtitle2 = rootView.findViewById(R.id.textView1);
        subtitle2.setTypeface(crayonTypeface);
        title2 = rootView.findViewById(R.id.secondTitle);
        title2.setTypeface(crayonTypeface);
        title3 = rootView.findViewById(R.id.thirdTitle);
        title3.setTypeface(crayonTypeface);
        subtitle3 = rootView.findViewById(R.id.textView2);
        subtitle3.setTypeface(crayonTypeface);
        subtitle4 = rootView.findViewById(R.id.textView3);
        subtitle4.setTypeface(crayonTypeface);
        title4 = rootView.findViewById(R.id.fourthTitle);
        title4.setTypeface(crayonTypeface);
        title5 = rootView.findViewById(R.id.fifthTitle);
        title5.setTypeface(crayonTypeface);
        subtitle5 = rootView.findViewById(R.id.textView4);
        subtitle5.setTypeface(crayonTypeface);
        subtitle6 = rootView.findViewById(R.id.textView5);
        subtitle6.setTypeface(crayonTypeface);
        title6 = rootView.findViewById(R.id.sixthTitle);
        title6.setTypeface(crayonTypeface);
        title7 = rootView.findViewById(R.id.seventhTitle);
        title7.setTypeface(crayonTypeface);
        subtitle7 = rootView.findViewById(R.id.textView6);
        subtitle7.setTypeface(crayonTypeface);
        subtitle8 = rootView.findViewById(R.id.textView7);
        subtitle8.setTypeface(crayonTypeface);
        title8 = rootView.findViewById(R.id.eighthTitle);
        title8.setTypeface(crayonTypeface);

        // Screen diagonal in inches; recomputed from densityDpi for narrow screens reporting more than 6 inches
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: 1440x3040 with xdpi and ydpi of 550 gives 2.618 and 5.527 inches per side.
        // sqrt(6.855 + 30.551) is about 6.12. Because the width is not below 800, the value is
        // kept.
        double inches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));
        // Example: 480x800 with a reported dpi of 80 gives sqrt(6² + 10²) ≈ 11.66, so it is
        // recomputed. With densityDpi 240 that becomes sqrt(2² + 3.333²) ≈ 3.89. Without the
        // casts, 800/240 would be integer 3 instead of 3.333.
        if (displayMetrics.widthPixels < 800 && inches > 6) {
            inches = Math.sqrt(Math.pow(displayMetrics.widthPixels / (double) displayMetrics.densityDpi, 2) + Math.pow(displayMetrics.heightPixels / (double) displayMetrics.densityDpi, 2));
        }
        screenSizeInches = inches;
        // Pixel width and height come from the activity window's default display, each through its
        // own fresh DisplayMetrics. The resource metrics above are used only for the diagonal and
        // for densityDpi.
        DisplayMetrics tempMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(tempMetrics);
        screenWidthPixels = tempMetrics.widthPixels;
        tempMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(tempMetrics);
        screenHeightPixels = tempMetrics.heightPixels;
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The four block containers are changed only by the large-screen branch and by the
        // very-short-screen step; the other cases leave their XML margins alone.
        RelativeLayout layout1 = rootView.findViewById(R.id.relativeLayout1);
        RelativeLayout layout2 = rootView.findViewById(R.id.relativeLayout2);
        RelativeLayout layout3 = rootView.findViewById(R.id.relativeLayout3);
        RelativeLayout layout4 = rootView.findViewById(R.id.relativeLayout4);
        // Branches are tried in order and the first match wins. A 1600x2560 tablet at 320 dpi is
        // about 9.43 inches, so it takes this branch whatever its density.
        if (screenSizeInches > 6.5) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
            // Raw pixels, not dp. setMargins replaces all four sides, so any XML right or bottom
            // margin becomes 0. Only layout1 gets a top margin, of 80.
            layoutParams1.setMargins(100, 80, 0, 0);
            layout1.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
            layoutParams2.setMargins(100, 0, 0, 0);
            layout2.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) layout3.getLayoutParams();
            layoutParams3.setMargins(100, 0, 0, 0);
            layout3.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layout4.getLayoutParams();
            layoutParams4.setMargins(100, 0, 0, 0);
            layout4.setLayoutParams(layoutParams4);

            // Sizes are in sp, so the user's font scale still applies. Every title gets 45 and
            // every subtitle 35.
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            title6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            title7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            title8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            subtitle7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            subtitle8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        } else if ((screenHeightPixels < 1000 && metrics.densityDpi >= 320) || (screenWidthPixels < 1000 && metrics.densityDpi > 400)) {
            // Images 1, 3, 4 and 2 each get a 20 px right margin; their other three margins are
            // overwritten with 0.
            ImageView imageView = rootView.findViewById(R.id.imageView1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView3);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView4);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView2);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);

            // Smallest text class: 20 sp titles and 13 sp subtitles.
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subtitle7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if (screenWidthPixels < 1000) {
            // Same image margins as the previous branch; only the text sizes below differ.
            ImageView imageView = rootView.findViewById(R.id.imageView1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView3);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView4);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);
            imageView = rootView.findViewById(R.id.imageView2);
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, 20, 0);
            imageView.setLayoutParams(layoutParams);

            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            title6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            title7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            title8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            subtitle7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            // Only very short displays also get the block spacing below; taller ones keep the XML
            // block margins.
            if (screenHeightPixels < 450) {
                float density = getResources().getDisplayMetrics().density;
                // Converts 10 dp and 20 dp to pixels, rounding half up. At density 1.5, 10*1.5 +
                // 0.5 = 15.5 gives point 15, and 20*1.5 + 0.5 = 30.5 gives offset 30.
                int point = (int) ((10 * density) + 0.5f);
                int offset = (int) ((20 * density) + 0.5f);
                // Each cast needs the block's parent to be a RelativeLayout. layout1 moves right
                // by offset and down by point, layout2 and layout3 are pulled up by point, and
                // layout4 is indented only by point.
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                textParams.setMargins(offset, point, 0, 0);
                layout1.setLayoutParams(textParams);
                textParams = (RelativeLayout.LayoutParams) layout2.getLayoutParams();
                textParams.setMargins(offset, -point, 0, 0);
                layout2.setLayoutParams(textParams);
                textParams = (RelativeLayout.LayoutParams) layout3.getLayoutParams();
                textParams.setMargins(offset, -point, 0, 0);
                layout3.setLayoutParams(textParams);
                textParams = (RelativeLayout.LayoutParams) layout4.getLayoutParams();
                textParams.setMargins(point, -point, 0, 0);
                layout4.setLayoutParams(textParams);
            }
        }

        return rootView;
    }

}
