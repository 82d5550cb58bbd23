/*
 * Keyframe source whose mode flag, set once in the constructor, chooses which animation is built
 * over its keyframes.
 */
package animation.keyframe;

import keyframe.BaseKeyframeAnimation;
import keyframe.CountDownListener;
import keyframe.ShapeKeyframeAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShapeKeyframeSource extends BaseKeyframeSource {
    public final int type2;

    public ShapeKeyframeSource(int i, ArrayList arrayList) {
        super(arrayList);
        this.type2 = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type2;
        Collection collection = this.keyframes;
        switch (i) {
            // Mode 0 builds ShapeKeyframeAnimation. Every other mode builds CountDownListener over
            // the same list.
            case 0:
                return new ShapeKeyframeAnimation((List) collection);
            default:
                return new CountDownListener((List) collection);
        }
    }
}
