/*
 * Animation that turns a view about its vertical axis from fromDegrees to toDegrees while scaling
 * it about a pivot. The Camera is only created in initialize, so applyTransformation must not run
 * before it. Each frame builds the rotation matrix, moves it onto the pivot, and applies a scale
 * factor worked out from the progress, the fixed 0.75 scale and depth.
 */
package app.game.click;

import text.TextFormatter;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    public Camera camera;
    public final int depth;
    public final float fromDegrees;
    public final float pivotX;
    public final float pivotY;
    public final float scale;
    public final float toDegrees;

    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, int depth) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scale = 0.75f;
        this.depth = (depth == 0) ? 3 : depth; // Si no se especifica, usar valor por defecto 3
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = this.fromDegrees;
        // The angle is a linear blend of the two ends. For example, going from 0 to 180 at
        // interpolatedTime 0.5 gives 90.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();

        // save and restore bracket the rotation, so the camera is back in its neutral state when
        // the next frame begins.
        camera.save();
        // Rotar alrededor del eje Y (efecto de flip horizontal)
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Trasladar el punto de pivote al centro de la transformación
        matrix.preTranslate(-pivotX, -pivotY);
        // Translating by minus the pivot first and by plus the pivot last makes the rotation turn
        // about the pivot instead of the view's top-left corner.
        matrix.postTranslate(pivotX, pivotY);

        // Escalar según el progreso de la animación
        matrix.preScale(TextFormatter.scale(scale, interpolatedTime, depth), TextFormatter.scale(scale, interpolatedTime, depth), pivotX, pivotY);
    }
}
