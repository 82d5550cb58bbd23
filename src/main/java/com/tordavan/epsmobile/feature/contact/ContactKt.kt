/*
 * Builds the contact screen from view-model data. ContactRoute reads the phone number, country
 * flag, support flag and address resource from ContactViewModel and turns them into a phone item
 * and a mail item. ContactScreen lists those items as ContactCard entries and adds a legal-info
 * button in the bottom bar. The NetworkSale value picks the background and that button's text
 * colour. Only an item with a non-null detail gets an action button, so the phone item shows its
 * callback button only while support is enabled.
 */
package com.tordavan.epsmobile.feature.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.core.ui.component.GenericCard
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.protection24.R
import model.ContactItem

/**
 * The view model defaults to the Hilt-provided instance. The item list and its strings are rebuilt
 * with stringResource on every recomposition.
 */
@Composable
internal fun ContactRoute(
    viewModel: ContactViewModel = hiltViewModel(),
    networkSale: NetworkSale,
    openWebCallback: () -> Unit,
    goToLegalInfo: () -> Unit
) {
    // The mail item has an empty onClick and a null detail, so ContactCard draws no button for it
    // and its click handler is never reachable.
    ContactScreen(
        networkSale = networkSale,
        listContact = listOf(
            ContactItem(
                icon = R.drawable.ic_contact_phone,
                title = stringResource(id = R.string.ihm_contact_telephone),
                subtitle = if (viewModel.isBelgium) {
                    // The Belgian format string gets the phone number once.
                    stringResource(
                        id = R.string.ihm_equipements_rdv_contact_phone_be,
                        viewModel.phoneNumber
                    )
                } else {
                    // Other countries use a format that takes three arguments, so the same number
                    // is passed three times.
                    stringResource(
                        id = R.string.ihm_equipements_rdv_contact_phone,
                        viewModel.phoneNumber,
                        viewModel.phoneNumber,
                        viewModel.phoneNumber
                    )
                },
                detail = stringResource(id = R.string.ihm_contact_rappel_immediat).takeIf { viewModel.isSupportEnabled },
                onClick = openWebCallback
            ),
            ContactItem(
                icon = R.drawable.ic_contact_mail,
                title = stringResource(id = R.string.ihm_contact_courrier),
                subtitle = stringResource(id = viewModel.addressResId),
                onClick = {},
                detail = null
            ),
        ),
        goToLegalInfo = goToLegalInfo
    )
}

/**
 * Only the presence of the background image, the scaffold colour and the legal-link colour depend
 * on networkSale. Each contact item becomes one card.
 */
@Composable
fun ContactScreen(
    networkSale: NetworkSale,
    listContact: List<ContactItem>,
    goToLegalInfo: () -> Unit
) {
    // Other networks show a full-size background image behind the scaffold
    if (networkSale != NetworkSale.P24) {
        // The image is composed before the Scaffold, so it sits underneath it. For these networks
        // the scaffold is given Color.Unspecified instead of the app background colour.
        Image(
            painter = painterResource(id = R.drawable.pre_home_ic_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
    // Only P24 gets the opaque app_background colour.
    val containerColor = if (networkSale == NetworkSale.P24) colorResource(id = R.color.app_background)
    else Color.Unspecified

    Scaffold(
        bottomBar = {
            TextButton(
                onClick = goToLegalInfo,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // SEP and P24 use the theme's primary colour, and every other network uses white.
                // SEP therefore keeps primary even though it also gets the background image.
                Text(
                    text = stringResource(id = R.string.ihm_menu_infos_legales),
                    modifier = Modifier.padding(8.dp),
                    color = if (networkSale == NetworkSale.SEP || networkSale == NetworkSale.P24) {
                        MaterialTheme.colors.primary
                    } else {
                        Color.White
                    }
                )
            }
        },
        backgroundColor = containerColor,
        content = { paddings ->
            LazyColumn(
                modifier = Modifier.padding(paddings),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                // No key is given, so cards are identified by their position in listContact. The
                // column spaces them 32dp apart.
                items(
                    items = listContact,
                ) {
                    ContactCard(contactCard = it)
                }
            }
        }
    )
}

/**
 * Fills GenericCard's top, center and bottom slots from one ContactItem. The subtitle's 40dp start
 * padding equals the icon's 8dp padding on each side plus its 24dp size, so the subtitle lines up
 * under the title text.
 */
@Composable
fun ContactCard(contactCard: ContactItem) {
    GenericCard(
        topCard = { modifier ->
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description and is tinted with the theme's primary
                // colour.
                Icon(
                    painter = painterResource(id = contactCard.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.primary
                )
                Text(
                    text = contactCard.title,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        },
        centerCard = { modifier ->
            Text(
                text = contactCard.subtitle,
                style = MaterialTheme.typography.body2,
                modifier = modifier.padding(
                    start = 40.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            )
        },
        bottomCard = { _ ->
            contactCard.detail?.let { buttonText ->
                MainButton(
                    onClick = remember(contactCard) { { contactCard.onClick() } },
                    modifier = Modifier.fillMaxWidth(),
                    shape = AppShapes.shapes.small
                ) {
                    // The button label is the item's detail string, which is the same value whose
                    // presence decides whether the button exists. Its click handler is remembered
                    // per contactCard and calls that item's onClick.
                    Text(text = buttonText)
                }
            }
        },
        modifier = Modifier.fillMaxWidth()
    )
}
