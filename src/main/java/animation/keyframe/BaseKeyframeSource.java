/*
 * Shared base for keyframe sources that keep one keyframe list and decide from it whether the
 * value is static; subclasses supply createAnimation.
 */
package animation.keyframe;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import value.Keyframe;

public abstract class BaseKeyframeSource implements AnimatableValue {
    public final Collection keyframes;
    public final int type;

    public BaseKeyframeSource(List keyframes) {
        // type is final and only ever set to 0 here, so toString always takes the values branch.
        this.type = 0;
        this.keyframes = keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Static when there are no keyframes, or exactly one that is itself static; two or more
        // keyframes always count as animated.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && ((Keyframe) ((List) this.keyframes).get(0)).isStatic());
    }

    @Override
    public final List getKeyframes() {
        return (List) this.keyframes;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.keyframes;
                // An empty list gives an empty string rather than "values=[]".
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
