/*
 * Keyframe source of integer values whose mode flag, fixed at construction, chooses which
 * animation createAnimation builds over the keyframe list.
 */
package animation.keyframe;

import keyframe.AlternateIntegerKeyframeAnimation;
import keyframe.BaseKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;

import java.util.Collection;
import java.util.List;

public final class IntegerKeyframeSource extends BaseKeyframeSource {
    public final int type5;

    public IntegerKeyframeSource(int i, List list) {
        super(list);
        this.type5 = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type5;
        Collection collection = this.keyframes;
        switch (i) {
            // Mode 0 gives IntegerKeyframeAnimation. Any other value, negative ones included,
            // gives AlternateIntegerKeyframeAnimation.
            case 0:
                return new IntegerKeyframeAnimation((List) collection);
            default:
                return new AlternateIntegerKeyframeAnimation((List) collection);
        }
    }
}
