/*
 * Builds the intro screen of the onboarding pager. onCreateView inflates R.layout.welcome and
 * gives nine TextViews one asset font. It then estimates the screen diagonal and reads the pixel
 * size and density to pick one of three size classes. Each class sets fixed sp text sizes, and two
 * of them also change margins through RelativeLayout.LayoutParams. A screen that matches no class
 * keeps the sizes and margins from the XML. Every field is public and is filled only inside
 * onCreateView, so before the first view exists they hold null or zero.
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

public class OnboardingIntroFragment extends Fragment {
    public ViewGroup rootView;

    public Typeface crayonTypeface;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView subtitle1;
    public TextView subtitle2;
    public TextView subtitle3;
    public TextView subtitle4;
    public TextView subtitle5;
    public TextView subtitle6;
    public double screenSizeInches;
    public int screenWidthPixels;
    public int screenHeightPixels;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not turned into
        // layout params at this point.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.welcome, null);
        // Loaded from assets again on every onCreateView call; the nine text views below share
        // this one instance.
        crayonTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Crayon_Crumble.ttf");

        // Each lookup is dereferenced at once, so an id missing from the welcome layout throws a
        // NullPointerException here.
        title1 = rootView.findViewById(R.id.appNameText);
        title1.setTypeface(crayonTypeface);
        subtitle1 = rootView.findViewById(R.id.privacyText);
        subtitle1.setTypeface(crayonTypeface);
        subtitle2 = rootView.findViewById(R.id.introText1);
        subtitle2.setTypeface(crayonTypeface);
        subtitle3 = rootView.findViewById(R.id.introText2);
        subtitle3.setTypeface(crayonTypeface);
        subtitle4 = rootView.findViewById(R.id.introText3);
        subtitle4.setTypeface(crayonTypeface);
        subtitle5 = rootView.findViewById(R.id.introText4);
        subtitle5.setTypeface(crayonTypeface);
        subtitle6 = rootView.findViewById(R.id.introText5);
        subtitle6.setTypeface(crayonTypeface);
        title2 = rootView.findViewById(R.id.infoTitle);
        title2.setTypeface(crayonTypeface);
        title3 = rootView.findViewById(R.id.consent);
        title3.setTypeface(crayonTypeface);

        // Screen diagonal in inches; recomputed from densityDpi for narrow screens reporting more than 6 inches
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Each int pixel count is divided by a float dpi, so the division is in floating point.
        // For example, 1080x2340 at 420 dpi gives 2.571 and 5.571, and sqrt(6.61 + 31.04) is about
        // 6.14 inches.
        double inches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));
        // Example: for 720x1280 with a reported xdpi and ydpi of 160, the first pass gives
        // sqrt(4.5² + 8²) ≈ 9.18. With densityDpi 320 the second pass gives sqrt(2.25² + 4²) ≈
        // 4.59. The double casts stop integer division from dropping the fractions.
        if (displayMetrics.widthPixels < 800 && inches > 6) {
            inches = Math.sqrt(Math.pow(displayMetrics.widthPixels / (double) displayMetrics.densityDpi, 2) + Math.pow(displayMetrics.heightPixels / (double) displayMetrics.densityDpi, 2));
        }
        screenSizeInches = inches;
        // Width and height are read from the activity window's default display into fresh
        // DisplayMetrics objects, not from the resource metrics used for the diagonal; all pixel
        // tests below use these two values.
        DisplayMetrics tempMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(tempMetrics);
        screenWidthPixels = tempMetrics.widthPixels;
        tempMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(tempMetrics);
        screenHeightPixels = tempMetrics.heightPixels;
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        RelativeLayout layout = rootView.findViewById(R.id.introLayout);
        // Only the first matching branch runs. A 720x1280 screen at 240 dpi is about 6.12 inches.
        // It fails the second test because 1280 is not below 1000 and 240 is not above 400, so it
        // lands in the third. A 1080x2340 phone under 6.5 inches fails all three tests.
        if (screenSizeInches > 6.5) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // These are raw pixels, not dp, and setMargins overwrites all four sides at once.
            layoutParams2.setMargins(15, 70, 30, 0);
            layout.setLayoutParams(layoutParams2);
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        } else if ((screenHeightPixels < 1000 && metrics.densityDpi >= 320) || (screenWidthPixels < 1000 && metrics.densityDpi > 400)) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (screenWidthPixels < 1000) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            if (screenHeightPixels < 450) {
                float density = getResources().getDisplayMetrics().density;
                // Converts 5 dp and 10 dp to pixels, rounding half up. At density 0.75, 5*0.75 +
                // 0.5 = 4.25 gives point 4, and 10*0.75 + 0.5 = 8.0 gives offset 8.
                int point = (int) ((5 * density) + 0.5f);
                int offset = (int) ((10 * density) + 0.5f);
                // The cast needs the view's parent in the XML to be a RelativeLayout, or it throws
                // ClassCastException. Setting the edited params back requests a new layout pass.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                layoutParams2.setMargins(0, offset, 0, 0);
                layout.setLayoutParams(layoutParams2);
                layoutParams2 = (RelativeLayout.LayoutParams) title2.getLayoutParams();
                // A negative top margin pulls infoTitle up by offset. The image below gets the
                // same upward pull plus a left margin of offset.
                layoutParams2.setMargins(0, -offset, 0, 0);
                title2.setLayoutParams(layoutParams2);
                ImageView imageView = rootView.findViewById(R.id.imageView);
                layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.setMargins(offset, -offset, 0, 0);
                imageView.setLayoutParams(layoutParams2);
                layoutParams2 = (RelativeLayout.LayoutParams) title3.getLayoutParams();
                layoutParams2.setMargins(point, 0, 0, 0);
                title3.setLayoutParams(layoutParams2);
            } else {
                // Taller narrow screens get only small raw-pixel margins on infoTitle and the
                // image; introLayout keeps its XML margins.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) title2.getLayoutParams();
                layoutParams2.setMargins(5, 8, 0, 0);
                title2.setLayoutParams(layoutParams2);
                ImageView imageView = rootView.findViewById(R.id.imageView);
                layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(layoutParams2);
            }
        }

        return rootView;
    }

}
