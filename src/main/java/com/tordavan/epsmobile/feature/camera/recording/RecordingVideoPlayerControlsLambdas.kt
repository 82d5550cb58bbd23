/*
 * Provides the download and delete icons of the recording video player controls as composable
 * lambdas. Each lambda draws its icon with 24 dp padding and a localized accessibility
 * description. The download vector is built on first use, kept in a file-level cache and reused
 * afterwards. The delete lambda uses the material outlined delete icon directly.
 */
package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.protection24.R

// Icon content lambdas for the recording video player controls.
internal val downloadIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = downloadIcon(),
        contentDescription = stringResource(R.string.accessibility_action_download),
        modifier = Modifier.padding(24.dp),
    )
}

/**
 * Same Icon setup and 24 dp padding as the download lambda, with the delete description.
 */
internal val deleteIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = deleteIcon(),
        contentDescription = stringResource(R.string.accessibility_action_delete),
        modifier = Modifier.padding(24.dp),
    )
}

/**
 * Null until downloadIcon first runs, then holds the built vector and is never cleared.
 */
private var downloadIconCache: ImageVector? = null

// Builds the outlined download icon once and reuses it afterwards.
private fun downloadIcon(): ImageVector {
    var imageVector = downloadIconCache
    if (imageVector == null) {
        // The 24 by 24 viewport matches the 24 dp default size, so one path unit maps to one dp.
        val builder = ImageVector.Builder(
            name = "Outlined.Download",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )
        val path = PathBuilder()
        // Outer arrow outline: it runs left to (15,9), up the shaft to y=3, across to x=9, down
        // and out to (5,9), then to the tip at (12,16) and back.
        path.moveTo(19f, 9f)
        path.horizontalLineToRelative(-4f)
        path.lineTo(15f, 3f)
        path.lineTo(9f, 3f)
        path.verticalLineToRelative(6f)
        path.lineTo(5f, 9f)
        path.lineToRelative(7f, 7f)
        path.lineToRelative(7f, -7f)
        path.close()
        // Inner arrow, traced opposite to the outer one, so the default non-zero fill leaves it
        // hollow.
        path.moveTo(11f, 11f)
        path.lineTo(11f, 5f)
        path.horizontalLineToRelative(2f)
        path.verticalLineToRelative(6f)
        path.horizontalLineToRelative(1.17f)
        path.lineTo(12f, 13.17f)
        path.lineTo(9.83f, 11f)
        path.lineTo(11f, 11f)
        path.close()
        // Bar from (5,18) to (19,20), 14 wide and 2 high, under the arrow.
        path.moveTo(5f, 18f)
        path.horizontalLineToRelative(14f)
        path.verticalLineToRelative(2f)
        path.lineTo(5f, 20f)
        path.close()
        builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
        imageVector = builder.build()
        // Later calls return this instance without rebuilding the paths.
        downloadIconCache = imageVector
    }
    return imageVector
}

// The outlined delete icon of the material icon set.
private fun deleteIcon(): ImageVector = Icons.Outlined.Delete
