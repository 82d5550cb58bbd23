/*
 * Animates a point from two separate float sources, one for each axis. It counts as static only
 * when both sources are static. createAnimation joins a fresh animation from each source into a
 * SplitDimensionPathKeyframeAnimation. It has no keyframe list of its own, so getKeyframes always
 * throws.
 */
package animation.keyframe;

import android.graphics.PointF;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import keyframe.SplitDimensionPathKeyframeAnimation;
import value.Keyframe;

import java.util.List;

public final class SplitPointKeyframeSource implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeSource horizontalSource;
    public final FloatKeyframeSource verticalSource;

    public SplitPointKeyframeSource(FloatKeyframeSource horizontalSource, FloatKeyframeSource verticalSource) {
        this.horizontalSource = horizontalSource;
        this.verticalSource = verticalSource;
    }

    @Override
    public final boolean isStatic() {
        return this.horizontalSource.isStatic() && this.verticalSource.isStatic();
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // The casts hold because FloatKeyframeSource.createAnimation always returns a
        // FloatKeyframeAnimation.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.horizontalSource.createAnimation(), (FloatKeyframeAnimation) this.verticalSource.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
