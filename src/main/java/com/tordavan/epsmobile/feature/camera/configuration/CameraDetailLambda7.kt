/*
 * Renders a row-scoped button label from the string for configuring the internet network
 * connection. Instead of composing the text inline, it forwards to a stored composable lambda. It
 * passes that lambda its own receiver, composer and change flags unchanged.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R
import kotlin.jvm.functions.Function3

internal object CameraDetailLambda7 : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Built once when the object is initialised, then reused by every invoke call.
     */
    private val content: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.camera_config_network_configure_internet))
    }

    override fun invoke(
        Button: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            (content as Function3<RowScope, Composer, Int, Unit>).invoke(Button, composer, changed)
        }
    }
}
