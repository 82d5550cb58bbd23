/*
 * Shows a stateless information screen saying that push notifications will display message
 * content. The layout uses a title, a body and a footer with two buttons, all with fixed French
 * text. The system back action and the secondary text button both call navBack. The primary Ok
 * button calls navigateToSigno. Both callbacks are supplied by the caller.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScaffold
import androidx.compose.ui.unit.dp

@Composable
fun PushNotificationsEnabledRoute(navBack: () -> Unit, navigateToSigno: () -> Unit) {

    // Routes the system back gesture to the same navBack callback as the text button, in place of
    // the default back handling.
    BackHandler(onBack = navBack)

    // The body text uses onSurfaceVariant and labelLarge, so it is styled more quietly than the
    // title.
    SimpleTitleContentFooterScaffold(
        title = { Text("Les notifications push afficheront le détail de vos messages") },
        content = { Text(
            text = "Sur vos montres connectées, la notification push affichera le corps du message reçu. \n\nSi cela n’est pas souhaitable, vous pouvez désactiver ce comportement dans les réglages de votre montre connectée. \n\nSur les smartphones, la notification push vous informera simplement en indiquant le type de message (SigNo mail, SigNo Classic).",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        ) },
        footer = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This button only calls navBack; this composable opens no settings screen itself.
                MainTextButton(
                    onClick = navBack,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "Paramètres montre connectée")
                }

                // The only path from this screen to navigateToSigno.
                MainButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = navigateToSigno
                ) {
                    Text("Ok")
                }
            }
        }
    )

}
