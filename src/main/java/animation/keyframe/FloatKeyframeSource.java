/*
 * Keyframe source of float values whose createAnimation wraps the stored list in a new
 * FloatKeyframeAnimation on each call.
 */
package animation.keyframe;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public final class FloatKeyframeSource extends BaseKeyframeSource {
    public FloatKeyframeSource(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) this.keyframes);
    }
}
