/*
 * Contract for a keyframed value: it exposes its keyframes, reports whether it is static, and
 * builds an animation over them.
 */
package animation.keyframe;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import value.Keyframe;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
