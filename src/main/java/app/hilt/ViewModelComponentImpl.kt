/*
 * Builds every view model for one view-model scope from the application-wide AppComponent and a
 * single SavedStateHandle. Seventy-eight SwitchingProvider fields each carry a fixed integer id.
 * getViewModelProviders registers each provider under the fully qualified name of the view model
 * it builds, and getHiltViewModelMap wraps that name-keyed map so callers can look it up by Class.
 * When a provider's get is called, its id picks one branch of a when, which builds the view model
 * and its use cases and repositories on the spot. That branch takes shared services from
 * AppComponent and user ids from UserIdProvider or LoginUserIdProvider. Each field's id, its map
 * key and its branch in get must stay in step, or the wrong view model or an AssertionError comes
 * back.
 */
package app.hilt

import androidx.appcompat.widget.i_2
import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.f_2

import com.tordavan.epsmobile.appavailability.AppAvailabilityViewModel
import com.tordavan.epsmobile.appavailability.LoginUserIdProvider
import com.tordavan.epsmobile.core.data.repository.impl.BillsRepositoryImpl as BillRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.SponsorshipRepositoryImpl
import com.tordavan.epsmobile.core.datastore.di.DataStoreProviders
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkArgs
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRecordingParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.domain.usecase.camera.DeleteDetectionRecordingUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraLabelsUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetCameraWifiListUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.PreferenceWarningUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.UpdateFirmwareCameraUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerIdParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerSettingsParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.domain.usecase.loginblocker.GetInstallationAppointmentUseCase
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesFlowUseCase
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesUseCase
import com.tordavan.epsmobile.domain.usecase.HasTextMessagesInSignoRulesUseCaseImpl
import com.tordavan.epsmobile.domain.usecase.SignoRulesUseCaseImpl
import com.tordavan.epsmobile.feature.camera.configuration.CameraDetailConfigurationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.CameraGlobalConfigurationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.CameraMonitoringPositionViewModel
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardViewModel
import com.tordavan.epsmobile.feature.camera.configuration.network.NetworkConfigurationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiListConfigurationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.network.WifiPasswordConfigurationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.publicrecording.CameraPublicRecordingDeclarationViewModel
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.EnableRecordingOnMotionViewModel
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.FormatSdCardViewModel
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.RecordingSetupDisclaimerViewModel
import com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.UpdateFirmwareViewModel
import com.tordavan.epsmobile.feature.camera.live.CameraLiveListViewModel
import com.tordavan.epsmobile.feature.camera.live.LiveVideoPlayerViewModel
import com.tordavan.epsmobile.feature.camera.recording.RecordingVideoPlayerViewModel
import com.tordavan.epsmobile.feature.contact.ContactViewModel
import com.tordavan.epsmobile.feature.loginblocker.LoginBlockerViewModel
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationWhatsNewViewModel
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationsMigrationViewModel
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeEditViewModel
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeListViewModel
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceEditViewModel
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceListViewModel
import com.tordavan.epsmobile.feature.uploadphoto.UploadPhotoViewModel
import com.tordavan.epsmobile.feature.uploadposition.UploadPositionViewModel
import com.tordavan.epsmobile.features.appointment.data.AppointmentRepositoryImpl
import com.tordavan.epsmobile.features.appointment.views.AppointmentActivityViewModel
import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel
import com.tordavan.epsmobile.features.appointment.views.AppointmentErrorViewModel
import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel
import com.tordavan.epsmobile.features.bills.views.BillsViewModel
import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordViewModel
import com.tordavan.epsmobile.features.common.views.EpsActivityViewModel
import com.tordavan.epsmobile.features.common.views.SessionStateViewModel
import com.tordavan.epsmobile.features.cookies.views.CookiesLegalsViewModel
import com.tordavan.epsmobile.features.cookies.views.CookiesSettingsViewModel
import com.tordavan.epsmobile.features.cookies.views.CookiesStartupViewModel
import com.tordavan.epsmobile.features.forgottenlogin.data.ForgottenLoginRepositoryImpl
import com.tordavan.epsmobile.features.forgottenlogin.views.ForgottenLoginViewModel
import com.tordavan.epsmobile.features.home.views.TileOrderViewModel
import com.tordavan.epsmobile.features.imageViewer.views.ImageViewViewModel
import com.tordavan.epsmobile.features.journal.views.JournalDetailViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivityViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeEditViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeSuccessViewModel
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesAlarmEnabledViewModel
import com.tordavan.epsmobile.features.login.data.LoginRepositoryImpl
import com.tordavan.epsmobile.features.messages.views.detail.MessageDetailViewModel
import com.tordavan.epsmobile.features.messages.views.list.MessageListViewModel
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionStartupOptionViewModel
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionViewModel
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel
import com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryViewModel
import com.tordavan.epsmobile.features.protection.view.DisableProtectionOptionViewModel
import com.tordavan.epsmobile.features.protection.view.EnableProtectionOptionViewModel
import com.tordavan.epsmobile.features.protection.view.ProtectionChangePendingViewModel
import com.tordavan.epsmobile.features.protection.view.ProtectionChangedSuccessViewModel
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlEditViewModel
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlListViewModel
import com.tordavan.epsmobile.features.residence.views.ResidenceViewModel
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationViewModel
import com.tordavan.epsmobile.features.settings.biometric.views.ActivateBiometricViewModel
import com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel
import com.tordavan.epsmobile.features.signo.views.SignoRulesListViewModel
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddDevicesBottomSheetViewModel
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddEmailBottomSheetViewModel
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddPhoneBottomSheetViewModel
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel
import com.tordavan.epsmobile.features.signo.views.inout.SignoRuleInOutEditViewModel
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditViewModel
import com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditViewModel
import com.tordavan.epsmobile.features.signo.views.temperature.SignoRuleTemperatureEditViewModel
import com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditViewModel
import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditViewModel
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormViewModel
import com.tordavan.epsmobile.features.startup.StartupViewModel
import com.tordavan.epsmobile.features.webcallback.data.WebCallBackRepositoryImpl
import com.tordavan.epsmobile.features.webcallback.viewmodel.WebCallBackViewModel
import com.google.common.collect.ImmutableMap

import app.security.SecurityCodeHolder
import storage.DeviceStorageContextSupplier
import c7.StartupDependencies
import dagger.internal.Provider as InstanceFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import preferences.AppPreferences
import g5.UserIdProvider
import app.callbacks.CoroutineScopes
import javax.inject.Provider as InstanceSource
import data.RootWarningDependencies
import data.SessionRepositoryImpl as SessionRepository

/**
 * Shorthand for Builder.put, used by getViewModelProviders. It returns the builder, so a duplicate
 * key is not caught here but later, when buildOrThrow runs.
 */
private fun <K : Any, V : Any> ImmutableMap.Builder<K, V>.b(key: K, value: V) = put(key, value)

/**
 * Wraps Dagger's non-null check for provided values. Every call site uses it inside also, so the
 * checked value is passed on unchanged. A null value stops construction with a
 * NullPointerException before the view model constructor runs.
 */
private object ProvisionChecks {
  fun <T : Any> checkProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)
}

/**
 * Extends BaseViewModelInjector by supplying the two maps it asks for: a name-keyed provider map
 * and an empty assisted map. Nothing is built up front except the 78 providers. View models and
 * their dependencies are constructed only when a provider's get is called.
 */
class ViewModelComponentImpl(
  val singletonComponent: AppComponent,
  viewModelComponent: ViewModelComponent,
  savedStateHandle: SavedStateHandle,
) : BaseViewModelInjector() {
  /**
   * Shared by every view model this instance builds that takes a SavedStateHandle. It is set once
   * in init from the constructor argument and read by SwitchingProvider.get through
   * viewModelComponentImpl.
   */
  val savedStateHandle: SavedStateHandle

  /**
   * Each provider field pairs this component with a fixed id, and id 0 selects the
   * ActivateBiometricViewModel branch in SwitchingProvider.get. Ids run 0 to 77 down the fields,
   * in the same order as the keys in getViewModelProviders. That order follows the view model
   * simple names by character code, which is why SignoRuleWaterFrostEditViewModel (65) comes
   * before SignoRulesListViewModel (66).
   */
  val activateBiometricProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 0)

  val addDevicesBottomSheetProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 1)

  val addEmailBottomSheetProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 2)

  val addPhoneBottomSheetProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 3)

  val addSmartphoneBottomSheetProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 4)

  val appAvailabilityProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 5)

  val appointmentActivityProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 6)

  val appointmentCancelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 7)

  val appointmentErrorProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 8)

  val appointmentProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 9)

  val billsProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 10)

  val biometricValidationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 11)

  val cameraDetailConfigurationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 12)

  val cameraGlobalConfigurationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 13)

  val cameraLiveListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 14)

  val cameraMonitoringPositionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 15)

  val cameraPublicRecordingDeclarationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 16)

  val changePasswordProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 17)

  val changeProtectionStartupOptionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 18)

  val changeProtectionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 19)

  val chooseAvatarBottomSheetProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 20)

  val configurationEnableBiometricsProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 21)

  val configurationProtectionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 22)

  val contactProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 23)

  val cookiesLegalsProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 24)

  val cookiesSettingsProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 25)

  val cookiesStartupProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 26)

  val disableProtectionBiometryProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 27)

  val disableProtectionOptionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 28)

  val enableProtectionOptionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 29)

  val enableRecordingOnMotionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 30)

  val epsActivityProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 31)

  val forgottenLoginProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 32)

  val formatMemoryCardProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 33)

  val formatSdCardProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 34)

  val imageViewProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 35)

  val journalDetailProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 36)

  val keyboardCodeActivityProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 37)

  val keyboardCodeEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 38)

  val keyboardCodeListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 39)

  val keyboardCodeSuccessProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 40)

  val keyboardCodesAlarmEnabledProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 41)

  val liveVideoPlayerProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 42)

  val loginBlockerProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 43)

  val messageDetailProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 44)

  val messageListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 45)

  val networkConfigurationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 46)

  val protectionChangePendingProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 47)

  val protectionChangedSuccessProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 48)

  val pushNotificationWhatsNewProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 49)

  val pushNotificationsMigrationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 50)

  val recordingSetupDisclaimerProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 51)

  val recordingVideoPlayerProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 52)

  val remoteControlEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 53)

  val remoteControlListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 54)

  val residenceProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 55)

  val rootWarningProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 56)

  val securityCodeEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 57)

  val securityCodeListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 58)

  val sessionStateProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 59)

  val signoRuleInOutEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 60)

  val signoRuleNotificationEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 61)

  val signoRuleSecurityAlertEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 62)

  val signoRuleTemperatureEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 63)

  val signoRuleWaterEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 64)

  val signoRuleWaterFrostEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 65)

  val signoRulesListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 66)

  val sponsorshipFormProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 67)

  val startupProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 68)

  val temporaryAbsenceEditProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 69)

  val temporaryAbsenceListProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 70)

  val tileOrderProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 71)

  val updateFirmwareProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 72)

  val uploadPhotoProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 73)

  val uploadPositionProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 74)

  val webCallBackProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 75)

  val wifiListConfigurationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 76)

  /**
   * The highest id, 77, is one less than the count 78 passed to builderWithExpectedSize. Adding a
   * view model means adding a field with id 78, a map entry and a when branch.
   */
  val wifiPasswordConfigurationProvider: SwitchingProvider<ViewModel> = SwitchingProvider(singletonComponent, this, 77)

  /**
   * LazyClassKeyMap.of wraps the name-keyed map so that a Class key is matched through its name.
   * Each call rebuilds the ImmutableMap, but the providers inside it are the same field objects
   * every time.
   */
  override fun getHiltViewModelMap(): Map<Class<*>, InstanceSource<ViewModel>> = LazyClassKeyMap.of(getViewModelProviders())

  /**
   * Keys are fully qualified class names written as strings. If a view model class is renamed or
   * moved without updating its string here, a lookup by its Class finds nothing. The expected size
   * 78 only presizes the builder. buildOrThrow throws IllegalArgumentException if two entries
   * share a key.
   */
  fun getViewModelProviders(): Map<String, InstanceSource<ViewModel>> {
    return ImmutableMap.builderWithExpectedSize<String, InstanceSource<ViewModel>>(78).apply {
      // Each entry pairs a key with the provider whose id builds that class. Swapping two
      // providers here would still compile, and the wrong view model type would then be handed out
      // behind the unchecked cast in get.
      b("com.tordavan.epsmobile.features.settings.biometric.views.ActivateBiometricViewModel", activateBiometricProvider)
      b("com.tordavan.epsmobile.features.signo.views.bottomsheets.AddDevicesBottomSheetViewModel", addDevicesBottomSheetProvider)
      b("com.tordavan.epsmobile.features.signo.views.bottomsheets.AddEmailBottomSheetViewModel", addEmailBottomSheetProvider)
      b("com.tordavan.epsmobile.features.signo.views.bottomsheets.AddPhoneBottomSheetViewModel", addPhoneBottomSheetProvider)
      b("com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel", addSmartphoneBottomSheetProvider)
      b("com.tordavan.epsmobile.appavailability.AppAvailabilityViewModel", appAvailabilityProvider)
      b("com.tordavan.epsmobile.features.appointment.views.AppointmentActivityViewModel", appointmentActivityProvider)
      b("com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel", appointmentCancelProvider)
      b("com.tordavan.epsmobile.features.appointment.views.AppointmentErrorViewModel", appointmentErrorProvider)
      b("com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel", appointmentProvider)
      b("com.tordavan.epsmobile.features.bills.views.BillsViewModel", billsProvider)
      b("com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationViewModel", biometricValidationProvider)
      // Camera, contact, loginblocker, securitycode and several other keys use the singular
      // feature package, while the rest use features. Each key must match the package of its
      // import above exactly.
      b("com.tordavan.epsmobile.feature.camera.configuration.CameraDetailConfigurationViewModel", cameraDetailConfigurationProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.CameraGlobalConfigurationViewModel", cameraGlobalConfigurationProvider)
      b("com.tordavan.epsmobile.feature.camera.live.CameraLiveListViewModel", cameraLiveListProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.CameraMonitoringPositionViewModel", cameraMonitoringPositionProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.publicrecording.CameraPublicRecordingDeclarationViewModel", cameraPublicRecordingDeclarationProvider)
      b("com.tordavan.epsmobile.features.changepassword.views.ChangePasswordViewModel", changePasswordProvider)
      b("com.tordavan.epsmobile.features.protection.view.ChangeProtectionStartupOptionViewModel", changeProtectionStartupOptionProvider)
      b("com.tordavan.epsmobile.features.protection.view.ChangeProtectionViewModel", changeProtectionProvider)
      b("com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel", chooseAvatarBottomSheetProvider)
      b("com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel", configurationEnableBiometricsProvider)
      b("com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel", configurationProtectionProvider)
      b("com.tordavan.epsmobile.feature.contact.ContactViewModel", contactProvider)
      b("com.tordavan.epsmobile.features.cookies.views.CookiesLegalsViewModel", cookiesLegalsProvider)
      b("com.tordavan.epsmobile.features.cookies.views.CookiesSettingsViewModel", cookiesSettingsProvider)
      b("com.tordavan.epsmobile.features.cookies.views.CookiesStartupViewModel", cookiesStartupProvider)
      b("com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryViewModel", disableProtectionBiometryProvider)
      b("com.tordavan.epsmobile.features.protection.view.DisableProtectionOptionViewModel", disableProtectionOptionProvider)
      b("com.tordavan.epsmobile.features.protection.view.EnableProtectionOptionViewModel", enableProtectionOptionProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.EnableRecordingOnMotionViewModel", enableRecordingOnMotionProvider)
      b("com.tordavan.epsmobile.features.common.views.EpsActivityViewModel", epsActivityProvider)
      b("com.tordavan.epsmobile.features.forgottenlogin.views.ForgottenLoginViewModel", forgottenLoginProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardViewModel", formatMemoryCardProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.FormatSdCardViewModel", formatSdCardProvider)
      b("com.tordavan.epsmobile.features.imageViewer.views.ImageViewViewModel", imageViewProvider)
      b("com.tordavan.epsmobile.features.journal.views.JournalDetailViewModel", journalDetailProvider)
      b("com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivityViewModel", keyboardCodeActivityProvider)
      b("com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeEditViewModel", keyboardCodeEditProvider)
      b("com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel", keyboardCodeListProvider)
      b("com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeSuccessViewModel", keyboardCodeSuccessProvider)
      b("com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesAlarmEnabledViewModel", keyboardCodesAlarmEnabledProvider)
      b("com.tordavan.epsmobile.feature.camera.live.LiveVideoPlayerViewModel", liveVideoPlayerProvider)
      b("com.tordavan.epsmobile.feature.loginblocker.LoginBlockerViewModel", loginBlockerProvider)
      b("com.tordavan.epsmobile.features.messages.views.detail.MessageDetailViewModel", messageDetailProvider)
      b("com.tordavan.epsmobile.features.messages.views.list.MessageListViewModel", messageListProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.network.NetworkConfigurationViewModel", networkConfigurationProvider)
      b("com.tordavan.epsmobile.features.protection.view.ProtectionChangePendingViewModel", protectionChangePendingProvider)
      b("com.tordavan.epsmobile.features.protection.view.ProtectionChangedSuccessViewModel", protectionChangedSuccessProvider)
      b("com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationWhatsNewViewModel", pushNotificationWhatsNewProvider)
      b("com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationsMigrationViewModel", pushNotificationsMigrationProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.RecordingSetupDisclaimerViewModel", recordingSetupDisclaimerProvider)
      b("com.tordavan.epsmobile.feature.camera.recording.RecordingVideoPlayerViewModel", recordingVideoPlayerProvider)
      b("com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlEditViewModel", remoteControlEditProvider)
      b("com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlListViewModel", remoteControlListProvider)
      b("com.tordavan.epsmobile.features.residence.views.ResidenceViewModel", residenceProvider)
      b("com.tordavan.epsmobile.features.root.views.RootWarningViewModel", rootWarningProvider)
      b("com.tordavan.epsmobile.feature.securitycode.SecurityCodeEditViewModel", securityCodeEditProvider)
      b("com.tordavan.epsmobile.feature.securitycode.SecurityCodeListViewModel", securityCodeListProvider)
      b("com.tordavan.epsmobile.features.common.views.SessionStateViewModel", sessionStateProvider)
      b("com.tordavan.epsmobile.features.signo.views.inout.SignoRuleInOutEditViewModel", signoRuleInOutEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditViewModel", signoRuleNotificationEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditViewModel", signoRuleSecurityAlertEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.temperature.SignoRuleTemperatureEditViewModel", signoRuleTemperatureEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditViewModel", signoRuleWaterEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditViewModel", signoRuleWaterFrostEditProvider)
      b("com.tordavan.epsmobile.features.signo.views.SignoRulesListViewModel", signoRulesListProvider)
      b("com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormViewModel", sponsorshipFormProvider)
      b("com.tordavan.epsmobile.features.startup.StartupViewModel", startupProvider)
      b("com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceEditViewModel", temporaryAbsenceEditProvider)
      b("com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceListViewModel", temporaryAbsenceListProvider)
      b("com.tordavan.epsmobile.features.home.views.TileOrderViewModel", tileOrderProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.recordingsetup.UpdateFirmwareViewModel", updateFirmwareProvider)
      b("com.tordavan.epsmobile.feature.uploadphoto.UploadPhotoViewModel", uploadPhotoProvider)
      b("com.tordavan.epsmobile.feature.uploadposition.UploadPositionViewModel", uploadPositionProvider)
      b("com.tordavan.epsmobile.features.webcallback.viewmodel.WebCallBackViewModel", webCallBackProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.network.WifiListConfigurationViewModel", wifiListConfigurationProvider)
      b("com.tordavan.epsmobile.feature.camera.configuration.network.WifiPasswordConfigurationViewModel", wifiPasswordConfigurationProvider)
    }.buildOrThrow()
  }

  /**
   * No assisted factories are registered by this component, so any lookup in the assisted map
   * finds nothing.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    return ImmutableMap.of()
  }

  /**
   * The val declared without an initializer is assigned here, after all provider fields above have
   * been created with this. Providers only store the reference and read savedStateHandle inside
   * get, so the handle is set before any view model can be built.
   */
  init {
    this.savedStateHandle = savedStateHandle
  }

  /**
   * Builders shared by several branches of SwitchingProvider.get. Each call constructs a new use
   * case object.
   */
  companion object {
    /**
     * Builds GetSmartphonesFlowUseCase from the notifications repository and the Android id on
     * AppComponent. It is used by the Signo rule editors with ids 60, 61, 62, 64 and 65.
     */
    @JvmStatic
    fun createSignoUseCase(component: ViewModelComponentImpl): GetSmartphonesFlowUseCase {
      val singleton = component.singletonComponent
      return GetSmartphonesFlowUseCase(singleton.createNotificationsRepository(), singleton.getAndroidId())
    }

    /**
     * Reads the login user id first, then gets the notifications repository from AppComponent, and
     * passes both to j_2. Ids 4, 60, 61, 62, 64 and 65 use it. The id comes from
     * LoginUserIdProvider, not UserIdProvider, and is the value current when the view model is
     * built.
     */
    @JvmStatic
    fun createNotificationsUseCase(component: ViewModelComponentImpl): j_2 {
      val loginUserId = LoginUserIdProvider.getLoginUserId()
      val repository = component.singletonComponent.createNotificationsRepository()
      return j_2(repository, loginUserId)
    }

    /**
     * Builds a CameraRemovalUseCase with trailing value 2 for ids 14, 33 and 34. Other branches
     * construct CameraRemovalUseCase directly with 0, 1 or 3, so these calls are not
     * interchangeable with the inline ones.
     */
    @JvmStatic
    fun createCameraUseCase(component: ViewModelComponentImpl): CameraRemovalUseCase {
      return CameraRemovalUseCase(UserIdProvider.getUserId(), component.singletonComponent.createCameraRepository(), 2)
    }
  }

  // Builds the view model registered under [id] in the map above.
  class SwitchingProvider<T : Any>(
    val singletonComponent: AppComponent,
    val viewModelComponentImpl: ViewModelComponentImpl,
    val id: Int,
  ) : InstanceFactory<T> {
    /**
     * Each call runs the branch for id and returns a newly constructed view model; nothing is
     * cached here. Arguments are evaluated left to right when the branch runs. The user ids, the
     * Context check and every inline-constructed repository or use case are therefore taken again
     * on each call. The unchecked cast holds because every field declares T as ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      // id is fixed at construction. An id outside 0 to 77 reaches else and throws an
      // AssertionError carrying the id.
      when (id) {
        // For id 0, the Context from appModule is null-checked before use. The same also-check
        // guards the Context in every branch that passes one, so a missing Context fails with
        // NullPointerException before the view model exists.
        0 -> return ActivateBiometricViewModel(
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          singletonComponent.biometricsHelperProvider.get()
        ) as T

        // Id 1 passes the Signo rules repository, the Context and the component's SavedStateHandle
        // by position. Swapping two arguments of the same type here or in any branch would still
        // compile.
        1 -> return AddDevicesBottomSheetViewModel(
          singletonComponent.createSignoRulesRepository(),
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          viewModelComponentImpl.savedStateHandle
        ) as T

        // Id 2 differs from id 1 only in taking the core DAO repository instead of the Signo rules
        // repository.
        2 -> return AddEmailBottomSheetViewModel(
          singletonComponent.createCoreDaoRepository(),
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          viewModelComponentImpl.savedStateHandle
        ) as T

        // Id 3 reads and checks appModule.context twice: once to wrap it in
        // DeviceStorageContextSupplier and once for the view model's own Context parameter.
        3 -> return AddPhoneBottomSheetViewModel(
          singletonComponent.createCoreDaoRepository(),
          DeviceStorageContextSupplier(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }),
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          viewModelComponentImpl.savedStateHandle
        ) as T

        // Id 4 builds the most use cases of the bottom sheets. GetSmartphonesUseCase takes the
        // notifications repository and Android id, and j_2 comes from createNotificationsUseCase.
        // HasTextMessagesInSignoRulesUseCaseImpl takes the current user id, and
        // SignoRulesUseCaseImpl completes the set. createSignoRulesRepository is called twice,
        // once for each of the last two.
        4 -> return AddSmartphoneBottomSheetViewModel(
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          viewModelComponentImpl.savedStateHandle, GetSmartphonesUseCase(viewModelComponentImpl.singletonComponent.createNotificationsRepository(),
            viewModelComponentImpl.singletonComponent.getAndroidId()), createNotificationsUseCase(viewModelComponentImpl),
          HasTextMessagesInSignoRulesUseCaseImpl(UserIdProvider.getUserId(),
            singletonComponent.createSignoRulesRepository()), SignoRulesUseCaseImpl(singletonComponent.createSignoRulesRepository())
        ) as T

        // Id 5 passes b2_2 built around the value from firebaseRemoteConfigRepositoryProvider, and
        // get is called on that provider each time this branch runs.
        5 -> return AppAvailabilityViewModel(b2_2(viewModelComponentImpl.singletonComponent.firebaseRemoteConfigRepositoryProvider.get()))
            as T

        // Ids 6, 7 and 9 each construct their own AppointmentRepositoryImpl over the network
        // component. The appointment view models therefore do not share a repository object
        // through this code.
        6 -> return AppointmentActivityViewModel(AppointmentRepositoryImpl(singletonComponent.getNetworkComponent()))
            as T

        // Id 7 takes the user id first, read when the view model is built. Id 8,
        // AppointmentErrorViewModel, needs only the handle and the Context.
        7 -> return AppointmentCancelViewModel(UserIdProvider.getUserId(),
          AppointmentRepositoryImpl(singletonComponent.getNetworkComponent()), viewModelComponentImpl.savedStateHandle,
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        8 -> return AppointmentErrorViewModel(viewModelComponentImpl.savedStateHandle,
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        9 -> return AppointmentViewModel(UserIdProvider.getUserId(), AppointmentRepositoryImpl(singletonComponent.getNetworkComponent()))
            as T

        // Id 10 builds BillRepositoryImpl, the import alias for BillsRepositoryImpl, from the
        // network component, the DAO from databaseProvider, the utils object and the Context. The
        // DAO is null-checked like the Context, so a null DAO fails here.
        10 -> return BillsViewModel(UserIdProvider.getUserId(),
          BillRepositoryImpl(singletonComponent.getNetworkComponent(),
          singletonComponent.databaseProvider.get().databaseDao().also { ProvisionChecks.checkProvided(it) },
          singletonComponent.utilsProvider.get(), singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 11 needs only the handle and the helper returned by biometricsHelperProvider.
        11 -> return BiometricValidationViewModel(viewModelComponentImpl.savedStateHandle,
            singletonComponent.biometricsHelperProvider.get()) as T

        // Id 12 is the widest camera branch, with eleven arguments, and calls
        // createCameraRepository seven times plus the camera network repository for j_2. Its
        // trailing integers are specific to this screen: 3 for CameraRemovalUseCase, 2 for
        // CameraIdParams, 1 for GetVideoPublicRecordingUseCase and CameraRemovalParams, and 2 for
        // CameraStatusParams. Other branches pass different values to the same types.
        12 -> return CameraDetailConfigurationViewModel(viewModelComponentImpl.savedStateHandle,
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }, singletonComponent.utilsProvider.get(),
          b2_2(viewModelComponentImpl.singletonComponent.createCameraRepository()),
          GetCameraLabelsUseCase(viewModelComponentImpl.singletonComponent.createCameraRepository()),
          CameraRemovalUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 3),
          CameraIdParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 2),
          GetVideoPublicRecordingUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 1),
          CameraRemovalParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 1),
          CameraStatusParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 2),
          j_2(UserIdProvider.getUserId(), AppComponent.createCameraNetworkRepository(viewModelComponentImpl.singletonComponent))) as T

        // Id 13 uses GetVideoPublicRecordingUseCase in its form without a trailing value, unlike
        // ids 12 and 33. The other camera arguments carry 0 for CameraRemovalParams, 1 for
        // CameraRemovalUseCase and 1 for CameraIdParams.
        13 -> return CameraGlobalConfigurationViewModel(
          CameraRemovalParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0),
          GetVideoPublicRecordingUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository()),
          CameraRemovalUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 1),
          CameraIdParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 1),
          singletonComponent.utilsProvider.get()
        ) as T

        // Id 14 combines an inline CameraRemovalParams and CameraStatusParams, both with 0, with
        // the CameraRemovalUseCase from createCameraUseCase, which carries 2.
        14 -> return CameraLiveListViewModel(
          CameraRemovalParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0),
          createCameraUseCase(viewModelComponentImpl),
          CameraStatusParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0)
        ) as T

        // Id 15 calls the static video player repository factory four times, once per video-player
        // use case, with trailing values 2, 0, 1 and none. It adds b2_2 over the camera repository
        // and the handle.
        15 -> return CameraMonitoringPositionViewModel(
          VideoPlayerUseCase(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 2),
          VideoPlayerSettingsParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 0),
          VideoPlayerParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 1),
          VideoPlayerIdParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent)),
          b2_2(viewModelComponentImpl.singletonComponent.createCameraRepository()), viewModelComponentImpl.savedStateHandle
        ) as T

        // Id 16 pairs GetVideoPublicRecordingUseCase without a trailing value with a
        // CameraStatusParams carrying 1.
        16 -> return CameraPublicRecordingDeclarationViewModel(
          GetVideoPublicRecordingUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository()),
          CameraStatusParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 1)
        ) as T

        17 -> {
          ChangePasswordViewModel.Companion
          // Id 17 gets its own new LoginRepositoryImpl over the network component. Id 21 builds a
          // separate one the same way.
          return ChangePasswordViewModel(UserIdProvider.getUserId(),
            LoginRepositoryImpl(singletonComponent.getNetworkComponent()), viewModelComponentImpl.savedStateHandle,
              singletonComponent.biometricsHelperProvider.get()) as T
        }

        // Ids 18, 22, 29, 39 and 55 read the user session preferences data source from
        // AppComponent each time they are built. Id 68 reads getPreferencesDataSource instead.
        18 -> return ChangeProtectionStartupOptionViewModel(singletonComponent.getUserSessionPreferencesDataSource()) as T

        // Id 19 is one of four branches, with 60, 61 and 62, that receive
        // CoroutineScopes.applicationScope, null-checked like the Context.
        19 -> return ChangeProtectionViewModel(UserIdProvider.getUserId(), viewModelComponentImpl.savedStateHandle,
          singletonComponent.createProtectionRepository(),
          CoroutineScopes.applicationScope.also { ProvisionChecks.checkProvided(it) },
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Ids 20, 40 and 41 depend only on the handle.
        20 -> return ChooseAvatarBottomSheetViewModel(viewModelComponentImpl.savedStateHandle) as T

        21 -> return ConfigurationEnableBiometricsViewModel(UserIdProvider.getUserId(),
          LoginRepositoryImpl(singletonComponent.getNetworkComponent()), singletonComponent.biometricsHelperProvider.get()) as T

        22 -> return ConfigurationProtectionViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          singletonComponent.createProtectionRepository(), singletonComponent.getUserSessionPreferencesDataSource(),
            singletonComponent.biometricsHelperProvider.get()) as T

        23 -> return ContactViewModel(singletonComponent.utilsProvider.get()) as T

        // Ids 24, 25, 26 and 68 use createCoreRepository, and of these only 25 also receives the
        // handle.
        24 -> return CookiesLegalsViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            singletonComponent.createCoreRepository()) as T

        25 -> return CookiesSettingsViewModel(singletonComponent.createCoreRepository(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            viewModelComponentImpl.savedStateHandle) as T

        26 -> return CookiesStartupViewModel(singletonComponent.createCoreRepository()) as T

        27 -> return DisableProtectionBiometryViewModel(viewModelComponentImpl.savedStateHandle,
          singletonComponent.biometricsHelperProvider.get(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Ids 28 and 37 take no arguments, so get only returns a new instance.
        28 -> return DisableProtectionOptionViewModel() as T

        29 -> return EnableProtectionOptionViewModel(singletonComponent.getUserSessionPreferencesDataSource(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 30 passes CameraStatusParams with 2, the same trailing value id 12 uses.
        30 -> return EnableRecordingOnMotionViewModel(viewModelComponentImpl.savedStateHandle,
          CameraStatusParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 2)) as T

        // Ids 31 and 59 each construct a new SessionRepository with no arguments, so those two
        // view models hold separate repository objects.
        31 -> return EpsActivityViewModel(SessionRepository(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 32 wraps the Context in DeviceStorageContextSupplier as id 3 does, and also builds a
        // ForgottenLoginRepositoryImpl over the network component.
        32 -> return ForgottenLoginViewModel(ForgottenLoginRepositoryImpl(singletonComponent.getNetworkComponent()),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            DeviceStorageContextSupplier(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) })) as T

        // Ids 33 and 34 both add createCameraUseCase with trailing value 2. They differ in their
        // first use case: GetVideoPublicRecordingUseCase with 0 versus CameraRemovalUseCase with
        // 0.
        33 -> return FormatMemoryCardViewModel(viewModelComponentImpl.savedStateHandle,
          GetVideoPublicRecordingUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0),
            createCameraUseCase(viewModelComponentImpl)) as T

        34 -> return FormatSdCardViewModel(viewModelComponentImpl.savedStateHandle,
          CameraRemovalUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0),
            createCameraUseCase(viewModelComponentImpl)) as T

        // Ids 35, 36 and 52 get their DAO repository through the static
        // AppComponent.createDaoRepository, not an instance method on singletonComponent.
        35 -> return ImageViewViewModel(viewModelComponentImpl.savedStateHandle, AppComponent.createDaoRepository(singletonComponent)) as T

        36 -> return JournalDetailViewModel(UserIdProvider.getUserId(), AppComponent.createDaoRepository(singletonComponent),
            singletonComponent.createHomepageRepository()) as T

        37 -> return KeyboardCodeActivityViewModel() as T

        // Ids 38 and 39 each call the static keyboard code repository factory and also the
        // protection repository.
        38 -> return KeyboardCodeEditViewModel(UserIdProvider.getUserId(), AppComponent.createKeyboardCodeRepository(singletonComponent),
          singletonComponent.createProtectionRepository(), singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            viewModelComponentImpl.savedStateHandle) as T

        39 -> return KeyboardCodeListViewModel(UserIdProvider.getUserId(), singletonComponent.getUserSessionPreferencesDataSource(),
          AppComponent.createKeyboardCodeRepository(singletonComponent), singletonComponent.createProtectionRepository(),
            singletonComponent.biometricsHelperProvider.get()) as T

        40 -> return KeyboardCodeSuccessViewModel(viewModelComponentImpl.savedStateHandle) as T

        41 -> return KeyboardCodesAlarmEnabledViewModel(viewModelComponentImpl.savedStateHandle) as T

        // Id 42 starts with DataStoreProviders.currentZoneId(), read when the view model is built,
        // then adds ten more arguments. The video player repository factory runs six times and
        // createCameraRepository three times. VideoPlayerSettingsParams appears twice, with 0 and
        // with 1, as separate arguments.
        42 -> return LiveVideoPlayerViewModel(DataStoreProviders.currentZoneId(), VideoPlayerIdParams(UserIdProvider.getUserId(),
          AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent)),
          CameraSettingsParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository()),
          CameraRecordingParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository()),
          c_2(viewModelComponentImpl.singletonComponent.createCameraRepository()),
          VideoPlayerSettingsParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 0),
          VideoPlayerParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 1),
          j_2(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent)),
          VideoPlayerUseCase(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 3),
          VideoPlayerSettingsParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 1),
          viewModelComponentImpl.savedStateHandle) as T

        // Id 43 passes the login user id to a2_2 and h_2 but the regular user id to
        // GetInstallationAppointmentUseCase. All three get a repository from the static login
        // blocker factory.
        43 -> return LoginBlockerViewModel(viewModelComponentImpl.savedStateHandle,
          a2_2(LoginUserIdProvider.getLoginUserId(), AppComponent.createLoginBlockerRepository(viewModelComponentImpl.singletonComponent)),
          h_2(LoginUserIdProvider.getLoginUserId(), AppComponent.createLoginBlockerRepository(viewModelComponentImpl.singletonComponent)),
          GetInstallationAppointmentUseCase(UserIdProvider.getUserId(),
            AppComponent.createLoginBlockerRepository(viewModelComponentImpl.singletonComponent)),
            singletonComponent.utilsProvider.get()) as T

        44 -> return MessageDetailViewModel(AppComponent.createMessageRepository(singletonComponent),
            viewModelComponentImpl.savedStateHandle) as T

        45 -> return MessageListViewModel(AppComponent.createMessageRepository(singletonComponent)) as T

        // Ids 46, 76 and 77 each pair the handle with one use case built on the camera network
        // repository from the static factory.
        46 -> return NetworkConfigurationViewModel(viewModelComponentImpl.savedStateHandle,
          CameraNetworkParams(UserIdProvider.getUserId(),
            AppComponent.createCameraNetworkRepository(viewModelComponentImpl.singletonComponent))) as T

        47 -> return ProtectionChangePendingViewModel(viewModelComponentImpl.savedStateHandle,
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        48 -> return ProtectionChangedSuccessViewModel(viewModelComponentImpl.savedStateHandle,
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Ids 49 and 50 both use createUpdatePushNotificationActivationUseCase. Id 49 also adds a
        // Signo rules text-message check bound to the user id current at build time.
        49 -> return PushNotificationWhatsNewViewModel(HasTextMessagesInSignoRulesUseCaseImpl(UserIdProvider.getUserId(),
          singletonComponent.createSignoRulesRepository()), singletonComponent.createUpdatePushNotificationActivationUseCase()) as T

        50 -> return PushNotificationsMigrationViewModel(singletonComponent.createUpdatePushNotificationActivationUseCase()) as T

        // Id 51 uses c_2 over the camera repository, the same construction id 42 uses.
        51 -> return RecordingSetupDisclaimerViewModel(viewModelComponentImpl.savedStateHandle,
            c_2(viewModelComponentImpl.singletonComponent.createCameraRepository())) as T

        // Id 52 builds two VideoPlayerUseCase instances, with 1 and 0, and two
        // PreferenceWarningUseCase instances, with 1 and 0, the latter bound to the login user id.
        // DeleteDetectionRecordingUseCase sits on the DAO repository. The utils object and the
        // download manager come from AppComponent providers.
        52 -> return RecordingVideoPlayerViewModel(VideoPlayerUseCase(UserIdProvider.getUserId(),
          AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 1),
          VideoPlayerParams(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 0),
          VideoPlayerUseCase(UserIdProvider.getUserId(), AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 0),
          DeleteDetectionRecordingUseCase(UserIdProvider.getUserId(), AppComponent.createDaoRepository(viewModelComponentImpl.singletonComponent)),
          PreferenceWarningUseCase(LoginUserIdProvider.getLoginUserId(),
            AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 1),
          PreferenceWarningUseCase(LoginUserIdProvider.getLoginUserId(),
            AppComponent.createVideoPlayerRepository(viewModelComponentImpl.singletonComponent), 0),
          singletonComponent.utilsProvider.get(), singletonComponent.downloadManagerProvider.get(),
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }, viewModelComponentImpl.savedStateHandle) as T

        53 -> return RemoteControlEditViewModel(UserIdProvider.getUserId(), AppComponent.createRemoteControlRepository(singletonComponent),
          viewModelComponentImpl.savedStateHandle, singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        54 -> return RemoteControlListViewModel(UserIdProvider.getUserId(), AppComponent.createRemoteControlRepository(singletonComponent)) as T

        // Id 55 is the only branch that combines the residence repository with session preferences
        // and the biometrics helper; ids 73 and 74 also use the residence repository.
        55 -> return ResidenceViewModel(UserIdProvider.getUserId(), singletonComponent.getUserSessionPreferencesDataSource(),
          AppComponent.createResidenceRepository(singletonComponent), singletonComponent.biometricsHelperProvider.get()) as T

        // Id 56 wraps the value from firebaseRemoteConfigRepositoryProvider in
        // RootWarningDependencies. Id 5 wraps the same provider's value in b2_2.
        56 -> return RootWarningViewModel(RootWarningDependencies(singletonComponent.firebaseRemoteConfigRepositoryProvider.get())) as T

        // Id 57 calls the static security code repository factory twice, once for i_2 and once for
        // SecurityCodeHolder.
        57 -> return SecurityCodeEditViewModel(i_2(AppComponent.createSecurityCodeRepository(viewModelComponentImpl.singletonComponent),
            UserIdProvider.getUserId()),
          SecurityCodeHolder(AppComponent.createSecurityCodeRepository(viewModelComponentImpl.singletonComponent)),
            viewModelComponentImpl.savedStateHandle) as T

        58 -> return SecurityCodeListViewModel(j_2(AppComponent.createSecurityCodeRepository(viewModelComponentImpl.singletonComponent),
            UserIdProvider.getUserId()),
          f_2(AppComponent.createSecurityCodeRepository(viewModelComponentImpl.singletonComponent), UserIdProvider.getUserId())) as T

        59 -> return SessionStateViewModel(SessionRepository()) as T

        // Id 60 takes the most shared services of the Signo editors, ten arguments in all. They
        // are the Signo rules and avatar repositories, both companion use cases, the notification
        // helper, the Context, the Android id, the application scope and the handle.
        60 -> return SignoRuleInOutEditViewModel(UserIdProvider.getUserId(), singletonComponent.createSignoRulesRepository(),
          singletonComponent.createAvatarRepository(), createSignoUseCase(viewModelComponentImpl),
          createNotificationsUseCase(viewModelComponentImpl), singletonComponent.createNotificationHelper(),
          singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }, singletonComponent.getAndroidId(),
          CoroutineScopes.applicationScope.also { ProvisionChecks.checkProvided(it) },
            viewModelComponentImpl.savedStateHandle) as T

        // Ids 61 and 62 take the same nine arguments in the same order. Ids 64 and 65 take that
        // list without the application scope.
        61 -> return SignoRuleNotificationEditViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          createNotificationsUseCase(viewModelComponentImpl), viewModelComponentImpl.savedStateHandle,
          createSignoUseCase(viewModelComponentImpl), singletonComponent.createNotificationHelper(),
          singletonComponent.createSignoRulesRepository(), UserIdProvider.getUserId(), singletonComponent.getAndroidId(),
          CoroutineScopes.applicationScope.also { ProvisionChecks.checkProvided(it) }) as T

        62 -> return SignoRuleSecurityAlertEditViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          createNotificationsUseCase(viewModelComponentImpl), viewModelComponentImpl.savedStateHandle,
          createSignoUseCase(viewModelComponentImpl), singletonComponent.createNotificationHelper(),
          singletonComponent.createSignoRulesRepository(), UserIdProvider.getUserId(), singletonComponent.getAndroidId(),
          CoroutineScopes.applicationScope.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 63, unlike the other Signo rule editors, takes no notification use cases,
        // notification helper or Android id.
        63 -> return SignoRuleTemperatureEditViewModel(UserIdProvider.getUserId(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            singletonComponent.createSignoRulesRepository(), viewModelComponentImpl.savedStateHandle) as T

        64 -> return SignoRuleWaterEditViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          createNotificationsUseCase(viewModelComponentImpl), viewModelComponentImpl.savedStateHandle,
          createSignoUseCase(viewModelComponentImpl), singletonComponent.createNotificationHelper(),
          singletonComponent.createSignoRulesRepository(), UserIdProvider.getUserId(), singletonComponent.getAndroidId()) as T

        65 -> return SignoRuleWaterFrostEditViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          createNotificationsUseCase(viewModelComponentImpl), viewModelComponentImpl.savedStateHandle,
          createSignoUseCase(viewModelComponentImpl), singletonComponent.createNotificationHelper(),
          singletonComponent.createSignoRulesRepository(), UserIdProvider.getUserId(), singletonComponent.getAndroidId()) as T

        66 -> return SignoRulesListViewModel(singletonComponent.createSignoRulesRepository(),
          singletonComponent.createAvatarRepository(), UserIdProvider.getUserId(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 67 builds SponsorshipRepositoryImpl over the network component and the Context, and
        // adds the value from phoneNumberUtilProvider. The Context is checked once for each of its
        // two uses.
        67 -> return SponsorshipFormViewModel(UserIdProvider.getUserId(),
          SponsorshipRepositoryImpl(singletonComponent.getNetworkComponent(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }),
          singletonComponent.phoneNumberUtilProvider.get(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        // Id 68 passes AppPreferences itself, not a value from AppComponent, to both a2_2 and h_2
        // inside StartupDependencies, each paired with the login user id.
        // viewModelComponentImpl.singletonComponent is the same object as this provider's
        // singletonComponent, because the fields pass that reference when they create each
        // provider.
        68 -> return StartupViewModel(singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
          singletonComponent.getPreferencesDataSource(),
          StartupDependencies(viewModelComponentImpl.singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) },
            a2_2(LoginUserIdProvider.getLoginUserId(), AppPreferences),
            h_2(LoginUserIdProvider.getLoginUserId(), AppPreferences)),
            singletonComponent.createCoreRepository()) as T

        // Id 69 calls the static temporary absence repository factory four times, once per use
        // case. It passes the user id to f_2, i_2 and a2_2 but not to b1_2.
        69 -> return TemporaryAbsenceEditViewModel(f_2(UserIdProvider.getUserId(),
            AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent)),
          b1_2(AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent)),
          i_2(UserIdProvider.getUserId(), AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent)),
          a2_2(UserIdProvider.getUserId(), AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent)),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }, viewModelComponentImpl.savedStateHandle) as T

        // Id 70 builds a2_2 over the temporary absence repository the same way id 69 does, and
        // adds h_2.
        70 -> return TemporaryAbsenceListViewModel(h_2(UserIdProvider.getUserId(),
            AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent)),
            a2_2(UserIdProvider.getUserId(), AppComponent.createTemporaryAbsenceRepository(viewModelComponentImpl.singletonComponent))) as T

        71 -> return TileOrderViewModel(UserIdProvider.getUserId(), singletonComponent.createHomeDataSource()) as T

        // Id 72 pairs the firmware update use case with CameraIdParams carrying 0, where id 12
        // passes 2 and id 13 passes 1.
        72 -> return UpdateFirmwareViewModel(viewModelComponentImpl.savedStateHandle,
          UpdateFirmwareCameraUseCase(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository()),
            CameraIdParams(UserIdProvider.getUserId(), viewModelComponentImpl.singletonComponent.createCameraRepository(), 0)) as T

        // Ids 73 and 74 both start with c_2 over the residence repository. Id 74 adds the value
        // from locationManagerProvider.
        73 -> return UploadPhotoViewModel(c_2(AppComponent.createResidenceRepository(viewModelComponentImpl.singletonComponent)),
            h_2(UserIdProvider.getUserId(), AppComponent.createResidenceRepository(viewModelComponentImpl.singletonComponent))) as T

        74 -> return UploadPositionViewModel(c_2(AppComponent.createResidenceRepository(viewModelComponentImpl.singletonComponent)),
          a2_2(UserIdProvider.getUserId(), AppComponent.createResidenceRepository(viewModelComponentImpl.singletonComponent)),
            singletonComponent.locationManagerProvider.get()) as T

        // Id 75 combines a new WebCallBackRepositoryImpl over the network component with the core
        // DAO repository that ids 2 and 3 also use.
        75 -> return WebCallBackViewModel(UserIdProvider.getUserId(), viewModelComponentImpl.savedStateHandle,
          WebCallBackRepositoryImpl(singletonComponent.getNetworkComponent()), singletonComponent.createCoreDaoRepository(),
            singletonComponent.appModule.context.also { ProvisionChecks.checkProvided(it) }) as T

        76 -> return WifiListConfigurationViewModel(viewModelComponentImpl.savedStateHandle,
          GetCameraWifiListUseCase(UserIdProvider.getUserId(),
            AppComponent.createCameraNetworkRepository(viewModelComponentImpl.singletonComponent))) as T

        // Id 77 is the last branch before else. A new view model needs its own branch here, keyed
        // by the id given to its new field.
        77 -> return WifiPasswordConfigurationViewModel(viewModelComponentImpl.savedStateHandle,
          CameraNetworkArgs(UserIdProvider.getUserId(),
            AppComponent.createCameraNetworkRepository(viewModelComponentImpl.singletonComponent))) as T

        else -> throw AssertionError(id)
      }
    }
  }
}
