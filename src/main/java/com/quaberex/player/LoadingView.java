/*
 * Plays an animated GIF from a raw resource, looping it by elapsed uptime. setImageResource
 * decodes the stream into a Movie and requests layout, so onMeasure sizes the view to the movie;
 * onDraw then picks the frame time and invalidates itself to keep redrawing.
 */
package com.quaberex.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

@Deprecated
public class LoadingView extends View {
    private Movie movie;
    private long movieStart=0;
    private int currentMovieTime = 0;
    /**
     * Used when the movie reports a duration of 0, so the modulo never divides by zero.
     */
    private static final int GIF_DURATION = 2000; // default duration if gif don't give a duration.

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void drawGif(Canvas canvas) {
        canvas.save();
        movie.setTime(currentMovieTime);
        movie.draw(canvas, 0.f, 0.f);
        canvas.restore();
    }

    private void updateCurrentTime() {
        long now = SystemClock.uptimeMillis();
        // A zero start marks the first draw, so looping starts at the first frame shown, not when
        // the resource was loaded.
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = GIF_DURATION;
        }
        // Example: 2500 ms elapsed with a 2000 ms duration gives frame time 500.
        currentMovieTime = (int) ((now - movieStart) % duration);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            updateCurrentTime();
            drawGif(canvas);
            // Schedules another onDraw, giving a continuous redraw loop while a movie is set.
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            // The parent's measure specs are ignored here; the view always takes the GIF's own
            // size.
            final int movieWidth = movie.width();
            final int movieHeight = movie.height();
            setMeasuredDimension(movieWidth, movieHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    public void setImageResource(int resid) {
        InputStream stream = getResources().openRawResource(resid);
        try {
            this.movie = android.graphics.Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        // Re-runs onMeasure so the view takes the new movie's size.
        requestLayout();
    }
}
