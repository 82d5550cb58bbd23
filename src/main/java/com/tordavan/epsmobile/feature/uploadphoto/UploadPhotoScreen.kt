/*
 * Compose UI for a photo upload flow. UploadPhotoRoute collects two view-model flows, the upload
 * quota and the upload progress, and passes them to UploadPhotoScreen. The screen draws the quota
 * content and puts a second layer on top that follows the upload state. Reset launches the picture
 * picker, Loading shows a cancellable loading screen, Uploaded navigates onward and Error shows a
 * one-time error. The picker's result flows back into the view model through uploadNewPhoto or
 * cancelUpload, which changes the state that picks the next layer.
 */
package com.tordavan.epsmobile.feature.uploadphoto

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingScreen
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScreen
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.protection24.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.update
import photopicker.PickPictureContract

@Composable
internal fun OpenPhotoPicker(cancelUpload: () -> Unit, uploadNewPhoto: (Uri) -> Unit) {
    // The launcher is remembered across recompositions. Its callback gets the picker's result,
    // which is either a Uri or null.
    val photoPicker = rememberLauncherForActivityResult(
        contract = PickPictureContract()
    ) { uri ->
        when (uri) {
            // A null result is treated as no choice and sent to cancelUpload. Any non-null Uri
            // goes to uploadNewPhoto.
            null -> cancelUpload()
            else -> {
                uploadNewPhoto(uri)
            }
        }
    }

    // opens the picker as soon as this enters the composition
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, recomposition does not relaunch the picker. It
        // opens again only when OpenPhotoPicker leaves the composition and comes back, which
        // happens when the upload state moves away from Reset and later returns to it.
        photoPicker.launch(Unit)
    }
}

@Composable
@Suppress("LongParameterList")
fun UploadPhotoRoute(
    modifier: Modifier = Modifier,
    navigateToSuccess: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    viewModel: UploadPhotoViewModel = hiltViewModel(),
) {
    // With the lifecycle-aware collector, collection stops while the lifecycle is below its active
    // state, and the last value is kept.
    val userFolder by viewModel.residenceInfo.collectAsStateWithLifecycle()
    val uploadPhotoState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The success callback also sets the shared upload state back to Idle after navigating.
    // Without that, the Uploaded branch would call navigation again on every later recomposition
    // of this screen.
    UploadPhotoScreen(
        uiState = userFolder,
        uploadingPhotoUiState = uploadPhotoState,
        onUploadPhotoClicked = viewModel::onUploadNewPhotoClicked,
        uploadNewPhoto = viewModel::uploadNewPhoto,
        cancelUpload = viewModel::cancelUpload,
        navigateToSuccess = {
            navigateToSuccess()
            viewModel.uiState.update { UploadPhotoState.Idle }
        },
        onError = showError,
        modifier = modifier,
    )
}

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun UploadPhotoScreen(
    uiState: UploadQuota,
    uploadingPhotoUiState: UploadPhotoState,
    onUploadPhotoClicked: () -> Unit,
    uploadNewPhoto: (Uri) -> Unit,
    cancelUpload: () -> Unit,
    navigateToSuccess: () -> Unit,
    onError: @Composable (WsError, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both when blocks draw inside the same Box. Whatever the upload state shows is drawn on top
    // of the quota content.
    Box(modifier = modifier.fillMaxSize()) {
        // Only a Success quota shows content. Initial and Error leave the base layer empty.
        when (uiState) {
            UploadQuota.Initial -> {
                // nothing to display here
            }
            is UploadQuota.Error -> {}
            is UploadQuota.Success -> {
                UploadPhotoScreenContent(
                    numberPhotos = uiState.photosNumber,
                    lastUploadTimestamp = uiState.lastPhotoUploadTimestamp,
                    canUploadMorePhotos = uiState.canUploadMorePhotos,
                    onUploadPhotoClicked = onUploadPhotoClicked,
                )
            }
        }

        when (uploadingPhotoUiState) {
            UploadPhotoState.Idle -> {
                // image has not been started to be uploaded so nothing is displayed
            }
            // Entering Reset mounts OpenPhotoPicker, which opens the picker once.
            UploadPhotoState.Reset -> OpenPhotoPicker(cancelUpload = cancelUpload, uploadNewPhoto = uploadNewPhoto)
            UploadPhotoState.Loading -> {
                // Cancelling here goes through the same cancelUpload path as dismissing the
                // picker.
                LoadingScreen(onCancelClicked = cancelUpload)
            }
            // In the route, this callback navigates and then sets the state to Idle.
            UploadPhotoState.Uploaded -> navigateToSuccess()
            is UploadPhotoState.Error -> {
                OneTimeErrorScreen(
                    error = uploadingPhotoUiState.error,
                    onError = onError,
                )
            }
        }
    }
}

@Composable
internal fun UploadPhotoScreenContent(
    numberPhotos: Int,
    lastUploadTimestamp: ZonedDateTime?,
    canUploadMorePhotos: Boolean,
    onUploadPhotoClicked: () -> Unit,
) {
    SimpleTitleContentFooterScreen(
        title = stringResource(id = R.string.ihm_moncompte_photos_libelle),
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative, so its null contentDescription keeps it out of
                // accessibility output.
                Icon(
                    imageVector = Icons.Outlined.AddAPhoto,
                    contentDescription = null,
                    modifier = Modifier.size(100.dp),
                    tint = LocalExtendedColors.current.accent,
                )
                // The timestamp alone decides which text is shown. With a timestamp, numberPhotos
                // picks the plural form and fills the first argument, and the date fills the
                // second; for example 3 photos gives the plural form for 3 with arguments 3 and
                // the formatted date. With no timestamp, the no-photo text is shown even if
                // numberPhotos is 2.
                val contentText = if (lastUploadTimestamp != null) {
                    pluralStringResource(
                        id = R.plurals.ihm_moncompte_photos_transmises_avec_date,
                        count = numberPhotos,
                        numberPhotos,
                        lastUploadTimestamp.format(DateFormats.numericDateFormatter),
                    )
                } else {
                    stringResource(id = R.string.property_no_photo_saved)
                }
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    text = contentText,
                    style = MaterialTheme.typography.subtitle2.copy(
                        color = LocalExtendedColors.current.accent,
                        fontSize = 18.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        },
        nextButtonLabel = stringResource(id = R.string.ihm_moncompte_photo_envoi),
        onNextButtonClick = onUploadPhotoClicked,
        nextButtonEnabled = canUploadMorePhotos,
    )
}
