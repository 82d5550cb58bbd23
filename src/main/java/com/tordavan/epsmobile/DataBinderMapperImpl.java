/*
 * Turns an inflated view and its layout resource id into the matching data-binding object for this
 * app's 46 bound layouts. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * a small local id from 1 to 46. The switch then picks the binding class for that id, and the root
 * view's tag must equal the expected "layout/<name>_0" string before the binding is built.
 * InnerLayoutIdLookup holds the same tag strings in the other direction for getLayoutId, and
 * InnerBrLookup turns binding variable ids back into names. Layouts not in the table yield null or
 * 0 rather than an error, and collectDependencies adds the base adapters mapper from the data
 * binding library alongside this one.
 */
package com.tordavan.epsmobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordavan.protection24.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 46 with no gaps. 0 is left unused because it is what the lookup
   * returns for an unknown layout.
   */
  private static final int LAYOUT_AVATARADAPTERITEM = 1;

  private static final int LAYOUT_COLORADAPTERITEM = 2;

  private static final int LAYOUT_FORGOTTENLOGINFRAGMENT = 3;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTCANCEL = 4;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTCANCELSUCCESS = 5;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTCONFIRM = 6;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTCONFIRMSUCCESS = 7;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTERROR = 8;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTLIST = 9;

  private static final int LAYOUT_FRAGMENTBIOMETRICVALIDATION = 10;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETADDDEVICES = 11;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETADDEMAIL = 12;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETADDPHONE = 13;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETADDSMARTPHONE = 14;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 15;

  private static final int LAYOUT_FRAGMENTCHANGEPROTECTION = 16;

  private static final int LAYOUT_FRAGMENTCHOOSEAVATAR = 17;

  private static final int LAYOUT_FRAGMENTCONFENABLEBIOMETRIC = 18;

  private static final int LAYOUT_FRAGMENTCONFHOMEWIDGETSORDER = 19;

  private static final int LAYOUT_FRAGMENTCONFPROTECTION = 20;

  private static final int LAYOUT_FRAGMENTCOOKIESSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTCOOKIESSTARTUP = 22;

  private static final int LAYOUT_FRAGMENTDISABLEPROTECTIONBIOMETRY = 23;

  private static final int LAYOUT_FRAGMENTDISABLEPROTECTIONOPTION = 24;

  private static final int LAYOUT_FRAGMENTENABLEPROTECTIONOPTION = 25;

  private static final int LAYOUT_FRAGMENTJOURNALDETAILS = 26;

  private static final int LAYOUT_FRAGMENTKEYBOARDCODEEDIT = 27;

  private static final int LAYOUT_FRAGMENTKEYBOARDCODESUCCESS = 28;

  private static final int LAYOUT_FRAGMENTKEYBOARDCODESALARMENABLED = 29;

  private static final int LAYOUT_FRAGMENTKEYBOARDCODESLIST = 30;

  private static final int LAYOUT_FRAGMENTPROTECTIONCHANGEPENDING = 31;

  private static final int LAYOUT_FRAGMENTPROTECTIONCHANGEDSUCCESS = 32;

  private static final int LAYOUT_FRAGMENTREMOTECONTROLEDIT = 33;

  private static final int LAYOUT_FRAGMENTREMOTECONTROLLIST = 34;

  private static final int LAYOUT_FRAGMENTROOTWARNING = 35;

  private static final int LAYOUT_FRAGMENTSIGNONOTIFICATIONEDIT = 36;

  private static final int LAYOUT_FRAGMENTSIGNORULEINOUTEDIT = 37;

  private static final int LAYOUT_FRAGMENTSIGNORULETEMPERATUREEDIT = 38;

  private static final int LAYOUT_FRAGMENTSIGNORULEWATEREDIT = 39;

  private static final int LAYOUT_FRAGMENTSIGNORULEWATERFROSTEDIT = 40;

  private static final int LAYOUT_FRAGMENTSIGNORULESLIST = 41;

  private static final int LAYOUT_FRAGMENTSIGNOSECURITYALERTEDIT = 42;

  private static final int LAYOUT_FRAGMENTSPONSORSHIPFORM = 43;

  private static final int LAYOUT_FRAGMENTWEBCALLBACK = 44;

  private static final int LAYOUT_ITEMKEYBOARDCODE = 45;

  /**
   * 46 is the highest local id, and it matches the capacity given to both lookup tables below.
   */
  private static final int LAYOUT_ITEMREMOTE = 46;

  /**
   * Maps each R.layout resource id to its local id. The capacity of 46 matches the 46 entries put
   * in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs a resource id with the constant of the same name. The order does not matter,
    // but every constant must appear here or its switch case can never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_adapter_item, LAYOUT_AVATARADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_adapter_item, LAYOUT_COLORADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotten_login_fragment, LAYOUT_FORGOTTENLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_cancel, LAYOUT_FRAGMENTAPPOINTMENTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_cancel_success, LAYOUT_FRAGMENTAPPOINTMENTCANCELSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_confirm, LAYOUT_FRAGMENTAPPOINTMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_confirm_success, LAYOUT_FRAGMENTAPPOINTMENTCONFIRMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_error, LAYOUT_FRAGMENTAPPOINTMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_list, LAYOUT_FRAGMENTAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_validation, LAYOUT_FRAGMENTBIOMETRICVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_add_devices, LAYOUT_FRAGMENTBOTTOMSHEETADDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_add_email, LAYOUT_FRAGMENTBOTTOMSHEETADDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_add_phone, LAYOUT_FRAGMENTBOTTOMSHEETADDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_add_smartphone, LAYOUT_FRAGMENTBOTTOMSHEETADDSMARTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_protection, LAYOUT_FRAGMENTCHANGEPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_avatar, LAYOUT_FRAGMENTCHOOSEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conf_enable_biometric, LAYOUT_FRAGMENTCONFENABLEBIOMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conf_home_widgets_order, LAYOUT_FRAGMENTCONFHOMEWIDGETSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conf_protection, LAYOUT_FRAGMENTCONFPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cookies_settings, LAYOUT_FRAGMENTCOOKIESSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cookies_startup, LAYOUT_FRAGMENTCOOKIESSTARTUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disable_protection_biometry, LAYOUT_FRAGMENTDISABLEPROTECTIONBIOMETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disable_protection_option, LAYOUT_FRAGMENTDISABLEPROTECTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enable_protection_option, LAYOUT_FRAGMENTENABLEPROTECTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journal_details, LAYOUT_FRAGMENTJOURNALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_code_edit, LAYOUT_FRAGMENTKEYBOARDCODEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_code_success, LAYOUT_FRAGMENTKEYBOARDCODESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_codes_alarm_enabled, LAYOUT_FRAGMENTKEYBOARDCODESALARMENABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_codes_list, LAYOUT_FRAGMENTKEYBOARDCODESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_protection_change_pending, LAYOUT_FRAGMENTPROTECTIONCHANGEPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_protection_changed_success, LAYOUT_FRAGMENTPROTECTIONCHANGEDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_control_edit, LAYOUT_FRAGMENTREMOTECONTROLEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_control_list, LAYOUT_FRAGMENTREMOTECONTROLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_root_warning, LAYOUT_FRAGMENTROOTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_notification_edit, LAYOUT_FRAGMENTSIGNONOTIFICATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_rule_in_out_edit, LAYOUT_FRAGMENTSIGNORULEINOUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_rule_temperature_edit, LAYOUT_FRAGMENTSIGNORULETEMPERATUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_rule_water_edit, LAYOUT_FRAGMENTSIGNORULEWATEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_rule_water_frost_edit, LAYOUT_FRAGMENTSIGNORULEWATERFROSTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_rules_list, LAYOUT_FRAGMENTSIGNORULESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signo_security_alert_edit, LAYOUT_FRAGMENTSIGNOSECURITYALERTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sponsorship_form, LAYOUT_FRAGMENTSPONSORSHIPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_call_back, LAYOUT_FRAGMENTWEBCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_code, LAYOUT_ITEMKEYBOARDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remote, LAYOUT_ITEMREMOTE);
  }

  /**
   * Builds the binding for a single root view by going from resource id to local id, then to a
   * switch case, then to a tag check, then to a constructor. Every case either returns a new
   * binding or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is why no layout constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of this mapper's, and the method returns null so
    // that another mapper can handle it.
    if(localizedLayoutId > 0) {
      // A null tag on a known layout is rejected before the switch, so no case has to deal with
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For example, layoutId R.layout.avatar_adapter_item gives local id 1. With the tag
        // "layout/avatar_adapter_item_0" a new ChooseAvatarBottomSheetBindingImpl wraps the view,
        // and any other tag throws.
        case  LAYOUT_AVATARADAPTERITEM: {
          if("layout/avatar_adapter_item_0".equals(tag)) {
            return new app.databinding.ChooseAvatarBottomSheetBindingImpl(bindingComponent, view);
          }
          // The received tag is put into the message, so the mismatching layout can be identified
          // from the exception alone.
          throw new IllegalArgumentException("The tag for avatar_adapter_item is invalid. Received: " + tag);
        }
        // Local id 2 returns ChooseAvatarBottomSheetBindingImpl2, a different class from the one
        // in case 1 even though the names are close.
        case  LAYOUT_COLORADAPTERITEM: {
          if("layout/color_adapter_item_0".equals(tag)) {
            return new app.databinding.ChooseAvatarBottomSheetBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for color_adapter_item is invalid. Received: " + tag);
        }
        // Local id 3 checks the tag against forgotten_login_fragment exactly, so a view from
        // another layout passed with this id is rejected rather than bound to
        // ForgottenLoginBinding2.
        case  LAYOUT_FORGOTTENLOGINFRAGMENT: {
          if("layout/forgotten_login_fragment_0".equals(tag)) {
            return new app.databinding.ForgottenLoginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forgotten_login_fragment is invalid. Received: " + tag);
        }
        // Local ids 4 to 9 cover the appointment layouts. Each checks its own tag, so cancel and
        // cancel_success views cannot be swapped even though their binding classes share a prefix.
        case  LAYOUT_FRAGMENTAPPOINTMENTCANCEL: {
          if("layout/fragment_appointment_cancel_0".equals(tag)) {
            return new app.databinding.AppointmentCancelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_cancel is invalid. Received: " + tag);
        }
        // Local id 5 builds an AppointmentCancelBindingImpl, not the AppointmentCancelBinding used
        // by local id 4.
        case  LAYOUT_FRAGMENTAPPOINTMENTCANCELSUCCESS: {
          if("layout/fragment_appointment_cancel_success_0".equals(tag)) {
            return new app.databinding.AppointmentCancelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_cancel_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENTCONFIRM: {
          if("layout/fragment_appointment_confirm_0".equals(tag)) {
            return new app.databinding.AppointmentConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_confirm is invalid. Received: " + tag);
        }
        // Local id 7, the confirm success layout, is bound by AppointmentBinding.
        case  LAYOUT_FRAGMENTAPPOINTMENTCONFIRMSUCCESS: {
          if("layout/fragment_appointment_confirm_success_0".equals(tag)) {
            return new app.databinding.AppointmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_confirm_success is invalid. Received: " + tag);
        }
        // Local id 8, the error layout, returns AppointmentErrorBinding2.
        case  LAYOUT_FRAGMENTAPPOINTMENTERROR: {
          if("layout/fragment_appointment_error_0".equals(tag)) {
            return new app.databinding.AppointmentErrorBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_error is invalid. Received: " + tag);
        }
        // Local id 9, the list layout, is bound by AppointmentDetailsBinding, so changes to that
        // class affect this layout.
        case  LAYOUT_FRAGMENTAPPOINTMENTLIST: {
          if("layout/fragment_appointment_list_0".equals(tag)) {
            return new app.databinding.AppointmentDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_list is invalid. Received: " + tag);
        }
        // Local id 10 returns FragmentBiometricValidationBinding for the biometric validation
        // layout.
        case  LAYOUT_FRAGMENTBIOMETRICVALIDATION: {
          if("layout/fragment_biometric_validation_0".equals(tag)) {
            return new app.databinding.FragmentBiometricValidationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_validation is invalid. Received: " + tag);
        }
        // Local ids 11 to 14 are the four bottom sheets. Id 11, the add devices sheet, returns
        // AddDevicesBottomSheetBinding.
        case  LAYOUT_FRAGMENTBOTTOMSHEETADDDEVICES: {
          if("layout/fragment_bottom_sheet_add_devices_0".equals(tag)) {
            return new app.databinding.AddDevicesBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_add_devices is invalid. Received: " + tag);
        }
        // Local id 12 accepts only the add email tag, even though ids 13 and 14 differ from it by
        // one word.
        case  LAYOUT_FRAGMENTBOTTOMSHEETADDEMAIL: {
          if("layout/fragment_bottom_sheet_add_email_0".equals(tag)) {
            return new app.databinding.FragmentBottomSheetAddEmailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_add_email is invalid. Received: " + tag);
        }
        // Local id 13, the add phone sheet, returns AddPhoneBottomSheetBinding2.
        case  LAYOUT_FRAGMENTBOTTOMSHEETADDPHONE: {
          if("layout/fragment_bottom_sheet_add_phone_0".equals(tag)) {
            return new app.databinding.AddPhoneBottomSheetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_add_phone is invalid. Received: " + tag);
        }
        // Local id 14 returns AddSmartphoneBottomSheetBinding2. A phone sheet view passed with
        // this id throws because its tag lacks "smart".
        case  LAYOUT_FRAGMENTBOTTOMSHEETADDSMARTPHONE: {
          if("layout/fragment_bottom_sheet_add_smartphone_0".equals(tag)) {
            return new app.databinding.AddSmartphoneBottomSheetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_add_smartphone is invalid. Received: " + tag);
        }
        // Local id 15, the change password layout, returns ChangePasswordBindingImpl.
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if("layout/fragment_change_password_0".equals(tag)) {
            return new app.databinding.ChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        // Local id 16, fragment_change_protection, is bound by LoadingErrorStateBinding, so
        // changing that class affects this layout.
        case  LAYOUT_FRAGMENTCHANGEPROTECTION: {
          if("layout/fragment_change_protection_0".equals(tag)) {
            return new app.databinding.LoadingErrorStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_protection is invalid. Received: " + tag);
        }
        // Local id 17 returns ChooseAvatarBottomSheetBinding3, the third avatar-related binding
        // alongside those of ids 1 and 2.
        case  LAYOUT_FRAGMENTCHOOSEAVATAR: {
          if("layout/fragment_choose_avatar_0".equals(tag)) {
            return new app.databinding.ChooseAvatarBottomSheetBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_avatar is invalid. Received: " + tag);
        }
        // Local ids 18 to 20 are the conf layouts. Id 18 returns EnableBiometricsBinding.
        case  LAYOUT_FRAGMENTCONFENABLEBIOMETRIC: {
          if("layout/fragment_conf_enable_biometric_0".equals(tag)) {
            return new app.databinding.EnableBiometricsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conf_enable_biometric is invalid. Received: " + tag);
        }
        // Local id 19, the widget order layout, is bound by ReorderListBinding.
        case  LAYOUT_FRAGMENTCONFHOMEWIDGETSORDER: {
          if("layout/fragment_conf_home_widgets_order_0".equals(tag)) {
            return new app.databinding.ReorderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conf_home_widgets_order is invalid. Received: " + tag);
        }
        // Local id 20 returns ConfigurationProtectionBindingImpl.
        case  LAYOUT_FRAGMENTCONFPROTECTION: {
          if("layout/fragment_conf_protection_0".equals(tag)) {
            return new app.databinding.ConfigurationProtectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conf_protection is invalid. Received: " + tag);
        }
        // Local id 21, the cookie settings layout, returns FragmentCookiesSettingsBinding.
        case  LAYOUT_FRAGMENTCOOKIESSETTINGS: {
          if("layout/fragment_cookies_settings_0".equals(tag)) {
            return new app.databinding.FragmentCookiesSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cookies_settings is invalid. Received: " + tag);
        }
        // Local id 22 returns CookiesStartupBinding. A view carrying the settings tag is rejected
        // here.
        case  LAYOUT_FRAGMENTCOOKIESSTARTUP: {
          if("layout/fragment_cookies_startup_0".equals(tag)) {
            return new app.databinding.CookiesStartupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cookies_startup is invalid. Received: " + tag);
        }
        // Local id 23 returns DisableProtectionBiometryBindingImpl.
        case  LAYOUT_FRAGMENTDISABLEPROTECTIONBIOMETRY: {
          if("layout/fragment_disable_protection_biometry_0".equals(tag)) {
            return new app.databinding.DisableProtectionBiometryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disable_protection_biometry is invalid. Received: " + tag);
        }
        // Local id 24, the disable option layout, returns DisableProtectionOptionBinding2.
        case  LAYOUT_FRAGMENTDISABLEPROTECTIONOPTION: {
          if("layout/fragment_disable_protection_option_0".equals(tag)) {
            return new app.databinding.DisableProtectionOptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disable_protection_option is invalid. Received: " + tag);
        }
        // Local id 25 returns EnableProtectionOptionBinding2. Its tag differs from id 24's only in
        // "enable" versus "disable".
        case  LAYOUT_FRAGMENTENABLEPROTECTIONOPTION: {
          if("layout/fragment_enable_protection_option_0".equals(tag)) {
            return new app.databinding.EnableProtectionOptionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enable_protection_option is invalid. Received: " + tag);
        }
        // Local id 26, the journal details layout, is bound by AppBarTabsBindingImpl.
        case  LAYOUT_FRAGMENTJOURNALDETAILS: {
          if("layout/fragment_journal_details_0".equals(tag)) {
            return new app.databinding.AppBarTabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_details is invalid. Received: " + tag);
        }
        // Local ids 27 to 30 are the keyboard code layouts. Id 27, the edit layout, returns
        // KeyboardCodeEditBinding2.
        case  LAYOUT_FRAGMENTKEYBOARDCODEEDIT: {
          if("layout/fragment_keyboard_code_edit_0".equals(tag)) {
            return new app.databinding.KeyboardCodeEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_code_edit is invalid. Received: " + tag);
        }
        // Local id 28 has a singular "code" in its tag, while ids 29 and 30 use "codes". The
        // one-letter difference must match exactly.
        case  LAYOUT_FRAGMENTKEYBOARDCODESUCCESS: {
          if("layout/fragment_keyboard_code_success_0".equals(tag)) {
            return new app.databinding.KeyboardCodeSuccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_code_success is invalid. Received: " + tag);
        }
        // Local id 29 returns KeyboardCodesAlarmEnabledBinding2.
        case  LAYOUT_FRAGMENTKEYBOARDCODESALARMENABLED: {
          if("layout/fragment_keyboard_codes_alarm_enabled_0".equals(tag)) {
            return new app.databinding.KeyboardCodesAlarmEnabledBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_codes_alarm_enabled is invalid. Received: " + tag);
        }
        // Local id 30, the codes list, returns KeyboardCodeListBindingImpl.
        case  LAYOUT_FRAGMENTKEYBOARDCODESLIST: {
          if("layout/fragment_keyboard_codes_list_0".equals(tag)) {
            return new app.databinding.KeyboardCodeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_codes_list is invalid. Received: " + tag);
        }
        // Local id 31 returns ProtectionChangePendingBindingImpl.
        case  LAYOUT_FRAGMENTPROTECTIONCHANGEPENDING: {
          if("layout/fragment_protection_change_pending_0".equals(tag)) {
            return new app.databinding.ProtectionChangePendingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_protection_change_pending is invalid. Received: " + tag);
        }
        // Local id 32 has "changed" in its tag where id 31's has "change", so the two strings
        // already differ before their last word.
        case  LAYOUT_FRAGMENTPROTECTIONCHANGEDSUCCESS: {
          if("layout/fragment_protection_changed_success_0".equals(tag)) {
            return new app.databinding.ProtectionChangedSuccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_protection_changed_success is invalid. Received: " + tag);
        }
        // Local id 33, the remote control edit layout, returns RemoteControlEditBinding.
        case  LAYOUT_FRAGMENTREMOTECONTROLEDIT: {
          if("layout/fragment_remote_control_edit_0".equals(tag)) {
            return new app.databinding.RemoteControlEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_control_edit is invalid. Received: " + tag);
        }
        // Local id 34, the remote control list, returns RemoteControlListBinding2.
        case  LAYOUT_FRAGMENTREMOTECONTROLLIST: {
          if("layout/fragment_remote_control_list_0".equals(tag)) {
            return new app.databinding.RemoteControlListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_control_list is invalid. Received: " + tag);
        }
        // Local id 35 returns RootWarningBinding.
        case  LAYOUT_FRAGMENTROOTWARNING: {
          if("layout/fragment_root_warning_0".equals(tag)) {
            return new app.databinding.RootWarningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_root_warning is invalid. Received: " + tag);
        }
        // Local ids 36 to 42 are the signo layouts, each with its own binding. Id 36 returns
        // SignoRuleNotificationEditBinding2 even though its layout name has no "rule".
        case  LAYOUT_FRAGMENTSIGNONOTIFICATIONEDIT: {
          if("layout/fragment_signo_notification_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleNotificationEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_notification_edit is invalid. Received: " + tag);
        }
        // Local id 37, the in/out rule edit layout, returns SignoRuleInOutEditBinding2.
        case  LAYOUT_FRAGMENTSIGNORULEINOUTEDIT: {
          if("layout/fragment_signo_rule_in_out_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleInOutEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_rule_in_out_edit is invalid. Received: " + tag);
        }
        // Local id 38, the temperature rule edit layout, returns SignoRuleTemperatureEditBinding2.
        case  LAYOUT_FRAGMENTSIGNORULETEMPERATUREEDIT: {
          if("layout/fragment_signo_rule_temperature_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleTemperatureEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_rule_temperature_edit is invalid. Received: " + tag);
        }
        // Local id 39 is the water rule edit layout. The frost layout at id 40 has a longer tag,
        // and equals keeps the two apart.
        case  LAYOUT_FRAGMENTSIGNORULEWATEREDIT: {
          if("layout/fragment_signo_rule_water_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleWaterEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_rule_water_edit is invalid. Received: " + tag);
        }
        // Local id 40 returns SignoRuleWaterFrostEditBinding.
        case  LAYOUT_FRAGMENTSIGNORULEWATERFROSTEDIT: {
          if("layout/fragment_signo_rule_water_frost_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleWaterFrostEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_rule_water_frost_edit is invalid. Received: " + tag);
        }
        // Local id 41, the rules list, returns SignoRulesListBinding.
        case  LAYOUT_FRAGMENTSIGNORULESLIST: {
          if("layout/fragment_signo_rules_list_0".equals(tag)) {
            return new app.databinding.SignoRulesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_rules_list is invalid. Received: " + tag);
        }
        // Local id 42, the security alert edit layout, returns SignoRuleSecurityAlertEditBinding2.
        case  LAYOUT_FRAGMENTSIGNOSECURITYALERTEDIT: {
          if("layout/fragment_signo_security_alert_edit_0".equals(tag)) {
            return new app.databinding.SignoRuleSecurityAlertEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signo_security_alert_edit is invalid. Received: " + tag);
        }
        // Local id 43, the sponsorship form, returns SponsorshipFormBindingImpl.
        case  LAYOUT_FRAGMENTSPONSORSHIPFORM: {
          if("layout/fragment_sponsorship_form_0".equals(tag)) {
            return new app.databinding.SponsorshipFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sponsorship_form is invalid. Received: " + tag);
        }
        // Local id 44 returns WebCallBackBinding. The tag spells "web_call_back" as three words,
        // matching the layout name.
        case  LAYOUT_FRAGMENTWEBCALLBACK: {
          if("layout/fragment_web_call_back_0".equals(tag)) {
            return new app.databinding.WebCallBackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_call_back is invalid. Received: " + tag);
        }
        // Local ids 45 and 46 are the item layouts. Id 45 returns KeyboardCodeListItemBinding.
        case  LAYOUT_ITEMKEYBOARDCODE: {
          if("layout/item_keyboard_code_0".equals(tag)) {
            return new app.databinding.KeyboardCodeListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_code is invalid. Received: " + tag);
        }
        // Local id 46 is the highest; item_remote returns RemoteControlItemBinding2.
        case  LAYOUT_ITEMREMOTE: {
          if("layout/item_remote_0".equals(tag)) {
            return new app.databinding.RemoteControlItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_remote is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when the lookup gave 0. Every case returns or throws, so no id
    // placed in the table above gets here.
    return null;
  }

  /**
   * This is the multi-root variant. It checks only the tag of the first view, and every path that
   * does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before indexing, so views[0] below is never out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a missing tag on the first view still throws, even though no binding is
    // built afterwards.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the base adapters mapper from the data binding library as this mapper's only
   * dependency, so the framework can look up its layouts as well.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids with no entry, so ids 2 and 4, or any id above 5, produce
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/item_remote_0" yields R.layout.item_remote, while
    // "layout/item_remote_1" is not a key and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. The capacity of 5 leaves
   * room beyond the four entries.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(3, "remoteControl");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the literal strings in getDataBinder character for character; otherwise
     * getLayoutId and the tag check disagree about a layout.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(46);

    static {
      sKeys.put("layout/avatar_adapter_item_0", com.tordavan.protection24.R.layout.avatar_adapter_item);
      sKeys.put("layout/color_adapter_item_0", com.tordavan.protection24.R.layout.color_adapter_item);
      sKeys.put("layout/forgotten_login_fragment_0", com.tordavan.protection24.R.layout.forgotten_login_fragment);
      sKeys.put("layout/fragment_appointment_cancel_0", com.tordavan.protection24.R.layout.fragment_appointment_cancel);
      sKeys.put("layout/fragment_appointment_cancel_success_0", com.tordavan.protection24.R.layout.fragment_appointment_cancel_success);
      sKeys.put("layout/fragment_appointment_confirm_0", com.tordavan.protection24.R.layout.fragment_appointment_confirm);
      sKeys.put("layout/fragment_appointment_confirm_success_0", com.tordavan.protection24.R.layout.fragment_appointment_confirm_success);
      sKeys.put("layout/fragment_appointment_error_0", com.tordavan.protection24.R.layout.fragment_appointment_error);
      sKeys.put("layout/fragment_appointment_list_0", com.tordavan.protection24.R.layout.fragment_appointment_list);
      sKeys.put("layout/fragment_biometric_validation_0", com.tordavan.protection24.R.layout.fragment_biometric_validation);
      sKeys.put("layout/fragment_bottom_sheet_add_devices_0", com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_devices);
      sKeys.put("layout/fragment_bottom_sheet_add_email_0", com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_email);
      sKeys.put("layout/fragment_bottom_sheet_add_phone_0", com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_phone);
      sKeys.put("layout/fragment_bottom_sheet_add_smartphone_0", com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_smartphone);
      sKeys.put("layout/fragment_change_password_0", com.tordavan.protection24.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_protection_0", com.tordavan.protection24.R.layout.fragment_change_protection);
      sKeys.put("layout/fragment_choose_avatar_0", com.tordavan.protection24.R.layout.fragment_choose_avatar);
      sKeys.put("layout/fragment_conf_enable_biometric_0", com.tordavan.protection24.R.layout.fragment_conf_enable_biometric);
      sKeys.put("layout/fragment_conf_home_widgets_order_0", com.tordavan.protection24.R.layout.fragment_conf_home_widgets_order);
      sKeys.put("layout/fragment_conf_protection_0", com.tordavan.protection24.R.layout.fragment_conf_protection);
      sKeys.put("layout/fragment_cookies_settings_0", com.tordavan.protection24.R.layout.fragment_cookies_settings);
      sKeys.put("layout/fragment_cookies_startup_0", com.tordavan.protection24.R.layout.fragment_cookies_startup);
      sKeys.put("layout/fragment_disable_protection_biometry_0", com.tordavan.protection24.R.layout.fragment_disable_protection_biometry);
      sKeys.put("layout/fragment_disable_protection_option_0", com.tordavan.protection24.R.layout.fragment_disable_protection_option);
      sKeys.put("layout/fragment_enable_protection_option_0", com.tordavan.protection24.R.layout.fragment_enable_protection_option);
      sKeys.put("layout/fragment_journal_details_0", com.tordavan.protection24.R.layout.fragment_journal_details);
      sKeys.put("layout/fragment_keyboard_code_edit_0", com.tordavan.protection24.R.layout.fragment_keyboard_code_edit);
      sKeys.put("layout/fragment_keyboard_code_success_0", com.tordavan.protection24.R.layout.fragment_keyboard_code_success);
      sKeys.put("layout/fragment_keyboard_codes_alarm_enabled_0", com.tordavan.protection24.R.layout.fragment_keyboard_codes_alarm_enabled);
      sKeys.put("layout/fragment_keyboard_codes_list_0", com.tordavan.protection24.R.layout.fragment_keyboard_codes_list);
      sKeys.put("layout/fragment_protection_change_pending_0", com.tordavan.protection24.R.layout.fragment_protection_change_pending);
      sKeys.put("layout/fragment_protection_changed_success_0", com.tordavan.protection24.R.layout.fragment_protection_changed_success);
      sKeys.put("layout/fragment_remote_control_edit_0", com.tordavan.protection24.R.layout.fragment_remote_control_edit);
      sKeys.put("layout/fragment_remote_control_list_0", com.tordavan.protection24.R.layout.fragment_remote_control_list);
      sKeys.put("layout/fragment_root_warning_0", com.tordavan.protection24.R.layout.fragment_root_warning);
      sKeys.put("layout/fragment_signo_notification_edit_0", com.tordavan.protection24.R.layout.fragment_signo_notification_edit);
      sKeys.put("layout/fragment_signo_rule_in_out_edit_0", com.tordavan.protection24.R.layout.fragment_signo_rule_in_out_edit);
      sKeys.put("layout/fragment_signo_rule_temperature_edit_0", com.tordavan.protection24.R.layout.fragment_signo_rule_temperature_edit);
      sKeys.put("layout/fragment_signo_rule_water_edit_0", com.tordavan.protection24.R.layout.fragment_signo_rule_water_edit);
      sKeys.put("layout/fragment_signo_rule_water_frost_edit_0", com.tordavan.protection24.R.layout.fragment_signo_rule_water_frost_edit);
      sKeys.put("layout/fragment_signo_rules_list_0", com.tordavan.protection24.R.layout.fragment_signo_rules_list);
      sKeys.put("layout/fragment_signo_security_alert_edit_0", com.tordavan.protection24.R.layout.fragment_signo_security_alert_edit);
      sKeys.put("layout/fragment_sponsorship_form_0", com.tordavan.protection24.R.layout.fragment_sponsorship_form);
      sKeys.put("layout/fragment_web_call_back_0", com.tordavan.protection24.R.layout.fragment_web_call_back);
      sKeys.put("layout/item_keyboard_code_0", com.tordavan.protection24.R.layout.item_keyboard_code);
      sKeys.put("layout/item_remote_0", com.tordavan.protection24.R.layout.item_remote);
    }
  }
}
