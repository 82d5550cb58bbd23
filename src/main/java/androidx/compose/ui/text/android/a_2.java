/*
 * Static helpers that each wrap one platform call. They give typed reads of Serializable and
 * Parcelable values from Intents and Bundles under fixed keys, a boring-layout check and a cast to
 * a back callback. They also set line-break configuration on a StaticLayout builder and register a
 * back callback.
 */
package androidx.compose.ui.text.android;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import back.BackCallback;

import com.tordavan.epsmobile.core.model.DeepLink;
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule;

import java.io.Serializable;

public final class a_2 {

    public static Serializable e(Intent intent) {
        return intent.getSerializableExtra("ACTIVITY_RESULT_NEW_MODE", SecuritySystem.State.class);
    }

    public static Serializable f(Bundle bundle) {
        return bundle.getSerializable("CREATE_CODE_ARG", KeyboardCodeType.class);
    }

    public static BoringLayout.Metrics c(
            CharSequence charSequence,
            TextPaint textPaint,
            TextDirectionHeuristic textDirectionHeuristic
    ) {
        // Passes true for fallback line spacing and null metrics, so a new Metrics is created; the
        // result is null when the text cannot be laid out as a single boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static OnBackInvokedCallback d(Object o) {
        // Throws ClassCastException when the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) o;
    }

    public static Object m(Bundle bundle) {
        return bundle.getParcelable("ACTIVITY_RESULT_EXTRA_DATA", Bundle.class);
    }

    /**
     * Same lookup as m but under a different key; each returns null when no Bundle is stored
     * there.
     */
    public static Object n(Bundle bundle) {
        return bundle.getParcelable("EXTRA_ACTIVITY_RESULT_DATA", Bundle.class);
    }

    public static Object h(Bundle bundle) {
        return bundle.getParcelable("deepLink", DeepLink.class);
    }

    public static Object g(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Serializable l(Bundle bundle) {
        return bundle.getSerializable("EXTRA_CREATE_RULE_TYPE", SignoRule.Type.class);
    }

    public static void i(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void k(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // Registers at priority 1000000, above the default of 0, so this callback is offered back
        // events before callbacks at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
