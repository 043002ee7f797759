/*
 * An ImageView that plays an animated image through android.graphics.Movie, choosing the frame
 * from elapsed uptime and redrawing until the loop limit is reached. If decoding fails, or the
 * movie has no duration, the normal ImageView drawing is used instead.
 */
package com.wellatra.seltelor.view.git;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    private Movie movie;
    private GifImageType gifImageType = GifImageType.SYNC_DECODER;
    /**
     * A value of 0 or less loops without end; a positive value stops after that many plays.
     */
    private int loopCount = -1;
    private long movieStart;

    public GifView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImageType(GifImageType gifImageType) {
        this.gifImageType = gifImageType;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * Clearing movieStart restarts playback at the next draw. If decoding returns null, the same
     * resource is shown as a plain image.
     */
    public void setGifImage(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        movieStart = 0;
        if (movie == null) {
            setImageResource(resId);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            // The movie's own size is resolved against the parent's constraints.
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.duration() <= 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A value of 0 means not started yet, so the first draw stamps the start time.
        if (movieStart == 0) {
            movieStart = now;
        }
        long elapsed = now - movieStart;
        // The long cast keeps duration times loopCount from overflowing int. Example with a 1000
        // ms duration and 3 loops: at 2500 ms the frame is 500, and at 3200 ms playback has
        // finished and holds on frame 999.
        boolean finished = loopCount > 0 && elapsed >= (long) movie.duration() * loopCount;
        movie.setTime(finished ? movie.duration() - 1 : (int) (elapsed % movie.duration()));
        canvas.save();
        // Centers the frame in the view.
        canvas.translate((getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Each draw schedules the next one until playback finishes.
        if (!finished) {
            invalidate();
        }
    }

    public enum GifImageType {
        SYNC_DECODER, COVER
    }
}
