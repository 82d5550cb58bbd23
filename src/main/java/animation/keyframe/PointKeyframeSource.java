/*
 * Keyframe source of points; each createAnimation call wraps the stored keyframe list in a new
 * PointKeyframeAnimation.
 */
package animation.keyframe;

import android.graphics.PointF;

import keyframe.BaseKeyframeAnimation;
import keyframe.PointKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public final class PointKeyframeSource extends BaseKeyframeSource {
    public PointKeyframeSource(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation((List) this.keyframes);
    }
}
