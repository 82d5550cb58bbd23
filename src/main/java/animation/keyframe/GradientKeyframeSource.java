/*
 * Keyframe source for gradient colors, with a mode flag that picks one of two animations. For any
 * mode other than 1, the constructor first rewrites the keyframe list in place so that each
 * keyframe's start and end colors share one array of stop positions. Only then does it hand the
 * list to the base class.
 */
package animation.keyframe;

import keyframe.BaseKeyframeAnimation;
import keyframe.GradientColorKeyframeAnimation;
import keyframe.GradientColorStopKeyframeAnimation;
import model.GradientColor;
import value.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class GradientKeyframeSource extends BaseKeyframeSource {
    public final int type4;

    public GradientKeyframeSource(int i, ArrayList arrayList) {
        // With mode 1 the list is kept as is. mergeGradientStops changes and returns the same list
        // object.
        super(i != 1 ? mergeGradientStops(arrayList) : arrayList);
        this.type4 = i;
    }

    // Gives the start and end color of each keyframe the same sorted, de-duplicated set of stop positions.
    private static ArrayList mergeGradientStops(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            Keyframe keyframe = (Keyframe) list.get(i);
            GradientColor startColor = (GradientColor) keyframe.startValue;
            GradientColor endColor = (GradientColor) keyframe.endValue;
            // A keyframe that lacks a start or end color, or whose two position arrays already
            // have equal length, is stored back unchanged, even if its positions differ.
            if (startColor != null && endColor != null) {
                float[] startPositions = startColor.positions;
                int length = startPositions.length;
                float[] endPositions = endColor.positions;
                if (length != endPositions.length) {
                    int total = startPositions.length + endPositions.length;
                    float[] merged = new float[total];
                    System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
                    System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                    Arrays.sort(merged);
                    // NaN equals no float, so the first sorted value is always kept. Example:
                    // start {0, 0.5, 1} and end {0, 1} merge to {0, 0, 0.5, 1, 1}, which dedupes
                    // to count 3, giving {0, 0.5, 1}.
                    float previous = Float.NaN;
                    int count = 0;
                    for (int j = 0; j < total; j++) {
                        float position = merged[j];
                        if (position != previous) {
                            merged[count] = position;
                            count++;
                            previous = merged[j];
                        }
                    }
                    float[] uniquePositions = Arrays.copyOfRange(merged, 0, count);
                    // A new Keyframe is built from just the two recolored values and replaces the
                    // original at index i.
                    keyframe = new Keyframe<>(startColor.copyWithPositions(uniquePositions), endColor.copyWithPositions(uniquePositions));
                }
            }
            list.set(i, keyframe);
        }
        return list;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type4;
        Collection collection = this.keyframes;
        // Mode 0 builds a GradientColorKeyframeAnimation. Any other mode builds a
        // GradientColorStopKeyframeAnimation over the same list.
        switch (i) {
            case 0:
                return new GradientColorKeyframeAnimation((List) collection);
            default:
                return new GradientColorStopKeyframeAnimation((List) collection);
        }
    }
}
