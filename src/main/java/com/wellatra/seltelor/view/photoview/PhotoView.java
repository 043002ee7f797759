/*
 * An image view that zooms between 1x and 3x through pinch and double-tap and reports taps to
 * listeners. Every touch goes to a scale detector and a gesture detector, whose listeners call
 * back into setScale and onPhotoTap. At 1x the image is shown with FIT_CENTER; on zooming in, the
 * current image matrix is saved as a base and the scale is applied on top of it around the
 * gesture's focus point.
 */
package com.wellatra.seltelor.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Upper clamp used by setScale; the lower clamp is 1x.
     */
    private static final float MAX_SCALE = 3.0f;

    private PhotoViewAttacher.OnPhotoTapListener mPhotoTapListener;
    private PhotoViewAttacher.OnViewTapListener mViewTapListener;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private float mScale = 1.0f;
    private final Matrix mBaseMatrix = new Matrix();

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        mGestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        mScaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * The view-tap listener gets raw pixel coordinates and the photo-tap listener gets fractions
     * of the view size, e.g. (300, 200) in a 600x400 view gives (0.5, 0.5). performClick runs only
     * when no view-tap listener is set and the photo-tap listener is missing or the view has no
     * size.
     */
    void onPhotoTap(float x, float y) {
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(this, x, y);
        }
        if (mPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
            mPhotoTapListener.onPhotoTap(this, x / getWidth(), y / getHeight());
        } else if (mViewTapListener == null) {
            performClick();
        }
    }

    void setScale(float scale, float focusX, float focusY) {
        // Clamps to the range 1 to 3; e.g. 2.0 times a pinch factor of 1.8 is 3.6, which becomes
        // 3.0.
        mScale = Math.max(1.0f, Math.min(scale, MAX_SCALE));
        // At 1x it returns to FIT_CENTER and leaves the matrix alone, so the next zoom captures a
        // fresh base.
        if (mScale == 1.0f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // The base is captured only on the switch into MATRIX mode; later calls start from
            // this same base, so each result is the base scaled by mScale rather than compounded
            // with earlier steps.
            mBaseMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postScale(mScale, mScale, focusX, focusY);
        setImageMatrix(matrix);
    }

    float getScale() {
        return mScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event so both detectors see the whole gesture, including moves and
        // the final up.
        return true;
    }

    static class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
        final PhotoView photoView;

        PhotoGestureListener(PhotoView photoView) {
            this.photoView = photoView;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to report taps, double taps and long
            // presses.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            photoView.onPhotoTap(e.getX(), e.getY());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            photoView.performLongClick();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles zoom: above 1x it returns to 1x; otherwise it zooms to 2x around the tapped
            // point.
            photoView.setScale(photoView.getScale() > 1.0f ? 1.0f : 2.0f, e.getX(), e.getY());
            return true;
        }
    }

    static class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        final PhotoView photoView;

        PhotoScaleListener(PhotoView photoView) {
            this.photoView = photoView;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies the current scale by the detector's per-event factor, so the scale builds
            // up over the pinch and is clamped by setScale.
            photoView.setScale(photoView.getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }
}
