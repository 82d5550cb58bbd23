/*
 * A composable label lambda with no receiver that shows the localized text for editing the camera
 * name. When the composer reports that nothing changed, it skips its group instead.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R
import kotlin.jvm.functions.Function2

internal object CameraDetailLambda5 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // stringResource reads the text through the resources of the current composition.
            Text(stringResource(R.string.camera_config_edit_name_label))
        }
    }
}
