/*
 * Inserts received clipboard-style content into a TextView's Editable. Content for which
 * contentInfo.a.l() returns 2 is handed back unchanged. Otherwise each clip item is turned into
 * text, plain or styled depending on the flags. The first item with text replaces the current
 * selection, and later items are added after a newline at the cursor. Returning null tells the
 * caller that all content was consumed.
 */
package textcontent;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import j$.util.Objects;

public final class TextViewContentReceiver implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfo) {
        ClipData clip;
        int flags;
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(contentInfo);
        }
        // Returning the content object leaves all of it for the caller to handle.
        if (contentInfo.a.l() == 2) {
            return contentInfo;
        }
        ContentInfoCompat.Compat compat = contentInfo.a;
        clip = compat.a();
        flags = compat.m();
        TextView sink = (TextView) view;
        // The cast requires the TextView's text to be an Editable, as with an EditText.
        Editable text = (Editable) sink.getText();
        Context context = sink.getContext();
        boolean lastItem = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // Flag 1 asks for plain text without styling spans
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText == null) {
                // Items that yield no text are skipped and do not count as the first inserted
                // item.
                continue;
            }
            if (!lastItem) {
                int selectionStart = Selection.getSelectionStart(text);
                int selectionEnd = Selection.getSelectionEnd(text);
                // Ordering the bounds handles a backwards selection, and the max with 0 turns -1
                // (no selection) into 0. For example, start 7 and end 3 replace the range 3..7.
                int selStart = Math.max(0, Math.min(selectionStart, selectionEnd));
                int selEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
                // With the cursor placed at the selection end first, it sits after the inserted
                // text once replace runs, so later items are added there.
                Selection.setSelection(text, selEnd);
                text.replace(selStart, selEnd, itemText);
                lastItem = true;
            } else {
                // Each later item goes on its own line: the newline is inserted at the cursor,
                // then the item after it.
                text.insert(Selection.getSelectionEnd(text), "\n");
                text.insert(Selection.getSelectionEnd(text), itemText);
            }
        }
        return null;
    }
}
