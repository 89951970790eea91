/*
 * Attaches a zero-length, fill-after animation to a view and applies its alpha, scale,
 * translation, rotation and pivot settings as a Transformation every frame. forView hands out one
 * instance per view from a weak cache. mapBounds turns the same settings into the view's
 * transformed rectangle in parent coordinates. updateBounds stores that rectangle, and
 * invalidateParent joins it with the current one so that the parent repaints both the old area and
 * the new area.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * The keys are weak, so a cached entry does not keep a detached view alive.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animationsByView =
            new WeakHashMap<>();
    public float alpha = 1f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public final RectF bounds = new RectF();
    public final RectF tempBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Camera camera = new Camera();
    /**
     * The reference is weak, and each method does nothing once the view has been collected.
     */
    public final WeakReference<View> viewRef;
    public boolean hasPivot;
    public float pivotX;
    public float pivotY;

    public ViewTransformAnimation(View view) {
        // A duration of zero with fill-after makes the transform take effect at once and stay in
        // place.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    public static ViewTransformAnimation forView(View view) {
        ViewTransformAnimation animation = animationsByView.get(view);
        // A new instance replaces the cached one when some other animation has since been set on
        // the view.
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animationsByView.put(view, animation);
        }
        return animation;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransformsToMatrix(t.getMatrix(), view);
        }
    }

    /**
     * For example, take a 100 by 50 view at left 10 and top 20, with scaleX 2 and no pivot. Its x
     * range of 0 to 100 is scaled to 0 to 200, shifted by -50 to -50 to 150, and offset to -40 to
     * 160.
     */
    public final void mapBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        final Matrix m = matrix;
        m.reset();
        applyTransformsToMatrix(m, view);
        m.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        // Ensure the rect is always in the "normal" for a more convenient use
        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    /**
     * The pivot defaults to the view's centre unless hasPivot is set. Rotation replaces the matrix
     * with the camera's matrix, while scale and translation are then appended to it.
     */
    public final void applyTransformsToMatrix(Matrix m, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();

        final float px = hasPivot ? pivotX : w / 2f;
        final float py = hasPivot ? pivotY : h / 2f;

        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotationZ;

        if (rX != 0 || rY != 0 || rZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(m);
            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it makes the view
            // turn about the pivot.
            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }

        final float sX = scaleX;
        final float sY = scaleY;
        if (sX != 1.0f || sY != 1.0f) {
            m.postScale(sX, sY);
            // This shift keeps the pivot fixed during scaling: it moves the scaled content back by
            // the pivot's share of the size change.
            final float sPX = -(px / w);
            final float sPY = -(py / h);
            m.postTranslate(sPX * (sX * w - w), sPY * (sY * h - h));
        }

        m.postTranslate(translationX, translationY);
    }

    public final void updateBounds() {
        final View view = this.viewRef.get();
        if (view != null) {
            mapBounds(bounds, view);
        }
    }

    public final void invalidateParent() {
        final View view = this.viewRef.get();
        if (view == null || view.getParent() == null) {
            return;
        }
        final RectF r = tempBounds;
        mapBounds(r, view);
        r.union(bounds);
        ((View) view.getParent()).invalidate(
                (int) Math.floor(r.left),
                (int) Math.floor(r.top),
                (int) Math.ceil(r.right),
                (int) Math.ceil(r.bottom)
        );
    }

    /**
     * The view is invalidated only when the value actually changes.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Parses the SDK string and is true below API 11.
     */
    public static final boolean isPreHoneycomb =
            Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
}
