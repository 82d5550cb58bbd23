/*
 * Static helpers that each wrap one platform call: a PackageInfoFlags value with no flags set, a
 * fresh LineBreakConfig builder, and typed reads of Serializable or Parcelable values from an
 * Intent or Bundle under fixed keys.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;

import com.tordavan.epsmobile.core.model.WhatsNewFeature;
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode;
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity;

import java.io.Serializable;

import messaging.Message;

public final class l_2 {

    public static PackageManager.PackageInfoFlags a() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static LineBreakConfig.Builder b() {
        return new LineBreakConfig.Builder();
    }

    /**
     * The Class argument selects the typed lookup overload, which yields null when the key is
     * absent or holds a value of another type.
     */
    public static Serializable g(Intent intent) {
        return intent.getSerializableExtra("EXTRA_FEATURE", WhatsNewFeature.class);
    }

    public static Serializable h(Bundle bundle) {
        return bundle.getSerializable("DELETE_CODE_ARG", KeyboardCode.class);
    }

    public static Object i(Intent intent) {
        return intent.getParcelableExtra("message", Message.class);
    }

    public static Serializable m(Bundle bundle) {
        return bundle.getSerializable("CHANGE_PROTECTION_MODE", ChangeProtectionActivity.Mode.class);
    }
}
