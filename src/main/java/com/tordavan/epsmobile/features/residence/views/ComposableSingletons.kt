/*
 * Defines three composable icon lambdas that match the icon parameter type of ResidenceItem. Each
 * one draws an Icon with no content description, tinted with the extended accent color, and takes
 * whatever size and padding the caller's Modifier gives it.
 */
package com.tordavan.epsmobile.features.residence.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R
import x.i_2
import y.o_2

internal object ComposableSingletons {
    /**
     * Loads the drawable through painterResource, so it can only run inside a composition. The
     * tint is read from LocalExtendedColors there as well.
     */
    val homePinIcon: @Composable (Modifier) -> Unit = { modifier ->
        val resId: Int = R.drawable.ic_home_pin
        val painter = painterResource(resId)
        val tint = LocalExtendedColors.current.accent
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            tint = tint,
        )
    }

    /**
     * Works like homePinIcon, but draws the image vector returned by o_2.a() instead of a drawable
     * resource.
     */
    val vectorIcon: @Composable (Modifier) -> Unit = { modifier ->
        val vector = o_2.a()
        val tint = LocalExtendedColors.current.accent
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = modifier,
            tint = tint,
        )
    }

    /**
     * Same as vectorIcon, except the vector comes from i_2.a().
     */
    val alternateVectorIcon: @Composable (Modifier) -> Unit = { modifier ->
        val vector = i_2.a()
        val tint = LocalExtendedColors.current.accent
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = modifier,
            tint = tint,
        )
    }
}
