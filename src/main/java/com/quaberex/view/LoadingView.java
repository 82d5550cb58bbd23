/*
 * Draws an animated GIF, decoded with android.graphics.Movie, and loops it by elapsed uptime. Each
 * onDraw advances the playback time, draws the frame and invalidates, which keeps frames coming
 * while a movie is set. Until setImageResource decodes a resource, the view draws as a plain View
 * and measures to its suggested minimum size.
 */
package com.quaberex.view;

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

	private final static int GIF_DURATION = 2000;

	private Movie movie;
	private long movieStart = 0;
	private int currentMovieTime = 0;

	public LoadingView(Context context, AttributeSet set) {
		super(context, set);
		// The view is drawn through a software layer, which Movie drawing onto the canvas needs.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	private void drawGif(Canvas canvas) {
		canvas.save();
		movie.setTime(currentMovieTime);
		movie.draw(canvas, 0, 0);
		canvas.restore();
	}

	private void updateCurrentTime() {
		final long now = SystemClock.uptimeMillis();

		// The first drawn frame fixes the start time, so playback begins at 0.
		if (movieStart == 0) {
			movieStart = now;
		}

		int dur = movie.duration();

		if (dur == 0) {
			dur = GIF_DURATION;
		}

		// Elapsed time wraps around the duration: 4500 ms elapsed with a 2000 ms GIF gives 500. A
		// zero duration falls back to 2000 ms, which also avoids taking a modulo by zero.
		currentMovieTime = (int) ((now - movieStart) % dur);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (movie != null) {
			updateCurrentTime();
			drawGif(canvas);
			invalidate();
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			setMeasuredDimension(movie.width(), movie.height());
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	public void setImageResource(int id) {
		InputStream stream = getResources().openRawResource(id);
		try {
			movie = Movie.decodeStream(stream);
		} finally {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		}
		// The measured size depends on the movie's dimensions, so a new layout pass is requested.
		requestLayout();
	}
}
