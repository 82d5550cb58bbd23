/*
 * Holds a layer transform as a set of keyframe sources, all set once by the full constructor. The
 * no-argument constructor leaves every source null. toContent returns null, so a transform yields
 * no content object of its own.
 */
package animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import composition.Composition;
import content.Content;
import model.ContentModel;

public final class AnimatableTransform implements ContentModel {
    public final org.androidannotations.api.view.OnViewChangedNotifier runtimeState;
    public final AnimatableValue<PointF, PointF> position;
    public final ShapeKeyframeSource rotation;
    public final FloatKeyframeSource opacity;
    public final IntegerKeyframeSource scale;
    public final FloatKeyframeSource startOpacity;
    public final FloatKeyframeSource endOpacity;
    public final FloatKeyframeSource skewAxis;
    public final FloatKeyframeSource skew;

    public AnimatableTransform() {
        // Passes all nine values as null to the full constructor, so any field of an instance
        // built this way may be null.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, Composition composition, com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }

    /**
     * Stores each argument reference as given, with no null checks.
     */
    public AnimatableTransform(org.androidannotations.api.view.OnViewChangedNotifier runtimeState, AnimatableValue<PointF, PointF> position, ShapeKeyframeSource rotation, FloatKeyframeSource opacity, IntegerKeyframeSource scale, FloatKeyframeSource startOpacity, FloatKeyframeSource endOpacity, FloatKeyframeSource skewAxis, FloatKeyframeSource skew) {
        this.runtimeState = runtimeState;
        this.position = position;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skewAxis = skewAxis;
        this.skew = skew;
    }
}
