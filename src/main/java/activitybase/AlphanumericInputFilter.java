/*
 * Rejects an entire inserted chunk if any of its characters is neither a space nor a letter or
 * digit; for example, pasting "ab-c" inserts nothing. Otherwise it returns null, so the input is
 * kept.
 */
package activitybase;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++)
            if (' ' != source.charAt(i) && !Character.isLetterOrDigit(source.charAt(i))) return "";
        return null;
    }
}
