package com.tordavan.epsmobile.feature.pushnotification.whatsnew.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationWhatsNewRoute
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationsEnabledRoute
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationsMigrationRoute

/**
 * Adds the what's new screen destination.
 *
 * @param navBack - Callback that navigates back to the previous screen.
 * @param showError - Composable that shows the error screen.
 * @param navigateToTextMessagesReplacement - Callback that navigates to the text messages replacement screen.
 * @param navigateToSuccess - Callback that navigates to the success screen.
 */
fun NavGraphBuilder.addWhatsNewRoute(
    navBack: () -> Unit,
    showError: @Composable (
        error: WsError,
        action: () -> Unit,
    ) -> Unit,
    navigateToTextMessagesReplacement: () -> Unit,
    navigateToSuccess: () -> Unit,
) {
    // Navigate calls must pass this exact route string to reach this screen, so renaming it here
    // alone leaves them without a destination.
    composable(route = "whats_new_navigation_route") {
        // The callbacks are passed to the route as given, including null ones.
        PushNotificationWhatsNewRoute(
            navBack = navBack,
            showError = showError,
            navigateToTextMessagesReplacement = navigateToTextMessagesReplacement,
            navigateToSuccess = navigateToSuccess,
        )
    }
}

/**
 * Adds the text messages migration screen destination.
 *
 * @param navBack - Callback that navigates back to the previous screen.
 * @param showError - Composable that shows the error screen.
 * @param navigateToSuccess - Callback that navigates to the success screen.
 */
fun NavGraphBuilder.addTextMessagesMigrationRoute(
    navBack: () -> Unit,
    showError: @Composable (
        error: WsError,
        action: () -> Unit,
    ) -> Unit,
    navigateToSuccess: () -> Unit,
) {
    // This route string must differ from the other destinations so all of them can share one
    // graph.
    composable(route = "text_messages_migration_route") {
        PushNotificationsMigrationRoute(
            navBack = navBack,
            showError = showError,
            navigateToSuccess = navigateToSuccess,
        )
    }
}

/**
 * Adds the what's new success screen destination.
 *
 * @param navBack - Callback that navigates back to the previous screen.
 * @param navigateToSigno - Callback that navigates to the Signo tab.
 */
fun NavGraphBuilder.addSuccessRoute(
    navBack: () -> Unit,
    navigateToSigno: () -> Unit,
) {
    // Unlike the other two destinations, both callbacks here are non-null, so this screen always
    // has a way back and a way to the Signo tab.
    composable(route = "success_route") {
        PushNotificationsEnabledRoute(
            navBack = navBack,
            navigateToSigno = navigateToSigno,
        )
    }
}

/** Opens the text messages replacement screen. */
fun NavController.navigateToTextMessagesReplacement() = navigate("text_messages_migration_route")

/** Opens the success screen. */
fun NavController.navigateToSuccess() = navigate("success_route")
