package com.quaberex.player;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/*
 * This is just a regular SurfaceView that basically maintains an aspect ratio
 * This is desirable for playing a video in.
 * In addition to maintaing its desired aspect ratio, its is also zoomable.
 */

public class GStreamerSurfaceView extends SurfaceView {

    /**
     * Set only at the end of onMeasure, so both stay 0 until the first measure; convertPoint reads
     * them.
     */
    private int player_width;
    private int player_height;

    /**
     * Ideal size when the parent leaves a dimension unspecified, and the ratio for every fit. Both
     * must be non-zero, since onMeasure divides by them in integer arithmetic. Assigning them does
     * not request a new layout.
     */
    public int media_width = 320;
    public int media_height = 240;

    private float scaleFactor = 1.0f;
    private Point focusPoint = new Point();
    /**
     * Field initializers run after the SurfaceView constructor returns, so getContext() is already
     * set here.
     */
    private ScaleGestureDetector detector = new ScaleGestureDetector(getContext(), new ScaleListener() );

    public GStreamerSurfaceView(Context context) {
        super(context);
    }

    public GStreamerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GStreamerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Will convert screen coordinates to the pixel position in the actual video.
     * If the point isn't on the video (black-bars) it will return null. */
    public Point convertPoint(float x, float y){
        // Calculate the video rect on the screen
        float video_width = Math.min((float) (player_height * media_width) / media_height, player_width);
        // Width is fitted to the view height and height to the view width. With a 640x480 view and
        // 320x240 media these give 640 and 480 with no fill, so a touch at (320, 240) maps to
        // (160, 120).
        float video_height = Math.min((float) (media_height * player_width) / media_width, player_height);

        float widthFill = (player_width - video_width) / 2f;
        float heightFill = (player_height - video_height) / 2f;

        // A negative fill means the video overflows that axis, so the rect starts at the edge.
        if(widthFill < 0)
            widthFill = 0.f;
        if(heightFill < 0)
            heightFill = 0.f;

        //Check if touch is within video
        if(x < widthFill || x > widthFill + video_width) return null;
        // Both edges count as inside. Before the first measure, only (0, 0) passes.
        if(y < heightFill || y > heightFill + video_height) return null;

        // Calculate position in video
        int x_pos = Math.round((x - widthFill) / video_width * media_width);
        int y_pos = Math.round((y - heightFill) / video_height * media_height);

        return new Point(x_pos, y_pos);
    }

    public Point getFocusPoint(){
        return focusPoint;
    }

    public float getScaleFactor(){
        return scaleFactor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold measure modes, not sizes.
        int parent_width = MeasureSpec.getMode(widthMeasureSpec);
        int parent_height = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int ideal_width = media_width;
        int ideal_height = media_height;

        switch( parent_width )
        {
            case MeasureSpec.UNSPECIFIED:
                width = ideal_width;
                break;
            case MeasureSpec.AT_MOST:
                // With width AT_MOST 1000, height EXACTLY 300 and 320x240 media, width becomes
                // min(400, 1000) = 400.
                if( parent_height == MeasureSpec.EXACTLY )
                    width = Math.min( ideal_width * height / ideal_height, width );
                // else: keep parent width as is
                break;
            case MeasureSpec.EXACTLY:
                // Parent width is exact, keep it as is
                // (no need to check height)
                break;
            default:
                width = 0;
                break;
        }

        switch( parent_height )
        {
            case MeasureSpec.UNSPECIFIED:
                height = ideal_height;
                break;
            case MeasureSpec.AT_MOST:
                if( parent_width == MeasureSpec.EXACTLY )
                    height = Math.min( ideal_height * width / ideal_width, height );
                // else: keep parent height as is
                break;
            case MeasureSpec.EXACTLY:
                // Parent height is exact, keep it as is
                // (no need to check width)
                break;
            default:
                height = 0;
                break;
        }

        // With AT_MOST 1000x300 and 320x240 media, the height for width 1000 is 750, which is not
        // below 300, so the width shrinks to 400 instead.
        if( parent_height == MeasureSpec.AT_MOST &&
                parent_width == MeasureSpec.AT_MOST )
        {
            // We need to adjust one dimension to preserve aspect ratio
            int width_for_this_height = ideal_width * height / ideal_height;
            int height_for_this_width = ideal_height * width / ideal_width;

            if( height_for_this_width < height )
            {
                // Adjust height to the video height for that width
                height = height_for_this_width;
            }
            else if( width_for_this_height < width )
            {
                // Adjust width to the video width for that height
                width = width_for_this_height;
            }
        }

        // Set measured dimensions
        width = Math.max( getSuggestedMinimumWidth(), width );
        height = Math.max( getSuggestedMinimumHeight(), height );
        setMeasuredDimension( width, height );

        // Stored after the minimum clamp, so touch mapping uses the size actually laid out.
        player_width = width;
        player_height = height;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event; the event is consumed if either the detector or super
        // handles it.
        boolean handled = detector.onTouchEvent( ev );
        return super.onTouchEvent(ev) || handled;
    }

    /**
     * Resets the zoom level to 1.
     */
    public void resetScaleFactor() {
        // Leaves focusPoint unchanged.
        this.scaleFactor = 1;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public final boolean onScale( ScaleGestureDetector detector )
        {
            scaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            scaleFactor = Math.min( scaleFactor, 4.0f );
            // Keeps the zoom within 1 to 4, so pinching in below 1 stops at 1.
            scaleFactor = Math.max( scaleFactor, 1.0f );
            return true;
        }

        @Override
        public final boolean onScaleBegin( ScaleGestureDetector detector )
        {
            // Start working out the center of the pinch and convert to coords on video
            float x = detector.getFocusX();
            float y = detector.getFocusY();
            // Null when the pinch starts on a black bar, so getFocusPoint may then return null.
            focusPoint = convertPoint(x, y);

            return true;
        }
    }

}
