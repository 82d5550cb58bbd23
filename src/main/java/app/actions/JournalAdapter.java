/*
 * Feeds a RecyclerView with the event journal: a header row with type filter, avatar filter and
 * date-period controls, one row per JournalItem, and an empty-state row. Items are read at
 * position - 1, so one row comes before them. The adapter owns the startDate and endDate
 * Calendars, which the date listeners change in place and which the header bind and the refresh
 * button pass to TimelineFragment.loadRange. Header spinners are built only while headerPending is
 * set, but item rows rebuild text, pictos, colors and click handling on every bind because holders
 * are recycled.
 */
package app.actions;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ChartCallback;
import app.devicestest.TimelineFragment;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import app.ui.AppPreferences;
import app.ui.AvatarStyler;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.NetworkHelper;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.SoundState;
import com.tordavan.epsmobile.models.global.Avatar;
import com.tordavan.epsmobile.models.global.AvatarColor;
import com.tordavan.epsmobile.models.global.AvatarType;
import com.tordavan.epsmobile.models.journal.JournalItem;
import com.tordavan.epsmobile.models.journal.NotificationType;
import com.tordavan.epsmobile.models.shutters.ShutterDevice;
import com.tordavan.epsmobile.models.signo.Duration;
import com.tordavan.epsmobile.models.signo.JournalItemType;
import com.tordavan.epsmobile.models.signo.NotifParamKey;
import com.tordavan.epsmobile.models.water.CloseType;
import com.tordavan.epsmobile.models.water.ValveAction;
import com.tordavan.epsmobile.models.water.ValveSensorState;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;
import androidx.core.widget.ImageViewCompat;

import static com.tordavan.epsmobile.core.utils.extensions.ContextExtensionsKt.resolveAttributeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Journal list adapter: a header with filters and period, the journal items
 * and an empty view
 */
public final class JournalAdapter extends HeaderFooterAdapter
{
	/**
	 * View type codes shared by onCreateViewHolder, the holder constructor and onBindViewHolder to
	 * pick the layout, the views to look up and the binding branch.
	 */
	private static final int HEADER = 0;
	private static final int ITEM = 1;
	private static final int EMPTY = 2;

	/**
	 * Context for strings, resources, layouts and date pickers; the date listeners reach it
	 * through this public field.
	 */
	public final Activity activity;
	public final ChartCallback filterCallback;
	/**
	 * Adapter-owned list whose elements are cast to JournalItem when bound; element index equals
	 * adapter position - 1.
	 */
	public final ArrayList items;
	/**
	 * Searched by id for shutter event labels; may be null, in which case labels use an empty
	 * device name and the plural count falls back to 1.
	 */
	public List<ShutterDevice> shutterDevices;
	public final boolean proMode;
	/**
	 * When true, the next header bind rebuilds both spinners and requests the current period, then
	 * clears the flag.
	 */
	public boolean headerPending;
	public final NetworkSale networkSale;
	/**
	 * Selects the compact period section or the period button, decides whether refresh is
	 * clickable, and sets the default span in initDatePeriod to one month instead of three.
	 */
	public boolean compactPeriod = false;
	/**
	 * Period bounds shared with the date listeners, which change them in place; endDate is kept at
	 * 23:59:59.999 of its day and startDate begins at midnight.
	 */
	public Calendar endDate, startDate;
	public final AppPreferences avatarLoader;
	public ArrayList avatars;
	/**
	 * Position restored into the avatar spinner whenever the header is rebuilt.
	 */
	public int selectedAvatarIndex;
	public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	public final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
	public final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	/**
	 * Event-category filters; their combination picks the type spinner's first entry and the
	 * empty-state message.
	 */
	public boolean alertsFilter;
	public boolean signoFilter;
	public boolean ipFilter;

	public JournalAdapter(final FragmentActivity ctx, final ChartCallback filterCallback, final ArrayList items, final boolean alertsFilter,
						  final boolean signoFilter, final boolean ipFilter, final boolean headerPending,
						  final NetworkSale networkSale, final AppPreferences avatarLoader)
	{
		super(true, false);
		this.activity = ctx;
		this.filterCallback = filterCallback;
		// Copies the caller's elements into a new list, so later additions or removals on the
		// caller's list do not change what this adapter binds.
		this.items = new ArrayList<>();
		this.items.addAll(items);
		this.alertsFilter = alertsFilter;
		this.signoFilter = signoFilter;
		this.ipFilter = ipFilter;
		this.headerPending = headerPending;
		this.networkSale = networkSale;
		final LoginInfo info = EpsApplication.loginInfo;
		// Without login info, proMode is false and the non-professional descriptions are used.
		this.proMode = info != null && info.isProfessional();
		this.avatarLoader = avatarLoader;
		// loadAvatars needs activity, which is assigned above. initDatePeriod runs while
		// compactPeriod still holds its false initializer, so the first span is three months: if
		// today is 15 May, it runs from 15 Feb 00:00.
		loadAvatars();
		initDatePeriod();

		// Only these two formats follow the account time zone; dayMonthFormat, used for the period
		// labels and the temperature date, stays on the device zone.
		this.timeFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());
		this.dayMonthYearFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());
	}

	@Override
	public final int getDataItemCount()
	{
		// Counts only the JournalItem entries, not the header or empty rows.
		return items.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		// Every holder is a JournalViewHolder, but only the views for its own view type were
		// looked up; the others are null.
		final JournalViewHolder tholder = (JournalViewHolder)holder;
		final int type = getItemViewType(position);
		switch (type)
		{
			case ITEM:
				// Adapter position 1 maps to items[0]. A null element leaves the row as its
				// previous bind left it, apart from the bottom padding set after this block.
				final JournalItem item = (JournalItem)items.get(position - 1);
				if (item != null)
				{
					// today and yesterday come from Calendar.getInstance, so the day test uses the
					// device's default zone, while the time text uses the account zone set on
					// timeFormat.
					final Calendar today = Calendar.getInstance();
					final Calendar c = Calendar.getInstance();
					c.setTimeInMillis(item.getDate());
					final Calendar yesterday = Calendar.getInstance();
					yesterday.add(Calendar.DAY_OF_YEAR, -1);
					tholder.timeView.setText(timeFormat.format(c.getTime()));
					// Year and day-of-year must both match. An event on 31 Dec viewed on 1 Jan
					// matches yesterday, because adding -1 day rolls yesterday back into the
					// previous year.
					if (today.get(Calendar.YEAR) == c.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR))
					{
						tholder.dayView.setText(R.string.ihm_global_aujourdhui);
					}
					else if (yesterday.get(Calendar.YEAR) == c.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR))
					{
						tholder.dayView.setText(R.string.ihm_global_hier);
					}
					else
					{
						tholder.dayView.setText(dayMonthYearFormat.format(c.getTime()));
					}

					// Resets the shared subviews because a recycled holder keeps the visibility
					// its previous item set; each branch below then hides or shows only what its
					// type needs.
					tholder.eventLabelView.setVisibility(View.VISIBLE);
					// The type label is the default title; branches below overwrite it where the
					// type has more detail.
					tholder.eventLabelView.setText(item.getSignoType().toLabel());
					tholder.labelView.setVisibility(View.VISIBLE);
					tholder.smallLabelView.setVisibility(View.VISIBLE);
					tholder.cancelLayout.setVisibility(View.GONE);
					tholder.temperatureLayout.setVisibility(View.GONE);
					switch (item.getSignoType())
					{
						case WATER_ALERT:
						case WATER_RULE_ALERT:
							// The title uses the close type when it is known. Both subtitle views
							// start hidden and are shown only when the item's data backs them.
							tholder.eventLabelView.setText(item.getAlertCloseType() != null ? item.getAlertCloseType().toLabel() : item.getSignoType().toLabel());
							tholder.smallLabelView.setVisibility(View.GONE);
							tholder.labelView.setVisibility(View.GONE);
							// default water alert
							if (item.getParamForKey(NotifParamKey.THRESHOLD) != null)
							{
								tholder.smallLabelView.setVisibility(View.VISIBLE);
								// Close types other than the three below get an empty threshold
								// text.
								String thresholdLabel = "";
								if (item.getAlertCloseType() == CloseType.EXCESS_CONSUMPTION)
								{
									thresholdLabel = activity.getString(R.string.ihm_signo_excess_consumption_desc, item.getParamForKey(NotifParamKey.THRESHOLD),
										Duration.getDuration(item.getParamForKey(NotifParamKey.DURATION)));
								}
								else if (item.getAlertCloseType() == CloseType.PERSISTENT_CONSUMPTION)
								{
									thresholdLabel = activity.getString(R.string.ihm_signo_persistent_consumption_desc, item.getParamForKey(NotifParamKey.THRESHOLD),
										item.getParamForKey(NotifParamKey.DURATION));
								}
								else if (item.getAlertCloseType() == CloseType.CONSUMPTION_ALARM_TOTAL)
								{
									thresholdLabel = activity.getString(R.string.ihm_signo_consumption_alarm_total, item.getParamForKey(NotifParamKey.THRESHOLD));
								}
								tholder.smallLabelView.setText(thresholdLabel);
							}
							// For leak, flood and excess consumption, the label shows a forced
							// close and the small label is overwritten with the outflow, so the
							// excess-consumption threshold text set just above does not remain.
							if (item.getAlertCloseType() == CloseType.LEAK ||
								item.getAlertCloseType() == CloseType.FLOOD ||
								item.getAlertCloseType() == CloseType.EXCESS_CONSUMPTION)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText(R.string.ihm_journal_eau_forced_close);
								tholder.smallLabelView.setText(activity.getString(R.string.ihm_homepage_eau_debit, item.getOutflow()));
							}
							break;
						case NOTIFICATION:
							// The small label returns only for a partial start (ordinal 2).
							tholder.smallLabelView.setVisibility(View.GONE);
							if (item.getNotificationType() != null)
							{
								// Both parts stay empty unless the item supplies them. The
								// keyboard part gets a leading space so it can be appended
								// directly after the formatted title.
								String deviceName = "";
								if (item.getActionDeviceType() != null) deviceName = item.getActionDeviceType().toLabel();
								String keyboard = "";
								if (!TextUtils.isEmpty(item.getKeyboardLabel())) keyboard = " " + item.getKeyboardLabel();
								// anonymous when neither a device nor a keyboard label is known
								boolean anonymousUpdater = deviceName.isEmpty() && keyboard.isEmpty();
								// by ordinal: 0 stop, 1 start, 2 partial start
								switch (item.getNotificationType().ordinal())
								{
									case 0:
										tholder.eventLabelView.setText(anonymousUpdater ? activity.getString(R.string.ihm_journal_mise_en_arret_annon) :
											activity.getString(R.string.ihm_journal_mise_en_arret, deviceName) + keyboard);
										tholder.labelView.setText(proMode ? R.string.ihm_journal_mise_en_arret_pro_desc : R.string.ihm_journal_mise_en_arret_desc);
										break;
									case 1:
										tholder.eventLabelView.setText(
											anonymousUpdater ? activity.getString(R.string.ihm_journal_mise_en_marche_annon) :
												activity.getString(R.string.ihm_journal_mise_en_marche, deviceName) + keyboard);
										tholder.labelView.setText(proMode ? R.string.ihm_journal_mise_en_marche_desc_pro : R.string.ihm_journal_mise_en_marche_desc);
										break;
									case 2:
										tholder.eventLabelView.setText(
											anonymousUpdater ? activity.getString(R.string.ihm_journal_mise_en_marche_annon) :
												activity.getString(R.string.ihm_journal_mise_en_marche, deviceName) + keyboard);
										tholder.labelView.setText(proMode ? R.string.ihm_journal_mise_en_marche_desc_pro : R.string.ihm_journal_mise_en_marche_desc);
										tholder.smallLabelView.setText(R.string.partial);
										tholder.smallLabelView.setVisibility(View.VISIBLE);
										break;
									// Any other ordinal hides the label and falls back to the type
									// label.
									default:
										tholder.labelView.setVisibility(View.GONE);
										tholder.eventLabelView.setText(item.getSignoType().toLabel());
										break;
								}
							}
							else tholder.labelView.setVisibility(View.GONE);
							break;
						case WATER_EVENT:
							// The label shows leak detection turned on or off, based on the sensor
							// state; it is hidden when the state is null.
							if (item.getSensorState() != null)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText((item.getSensorState() == ValveSensorState.DISINHIBIT ? R.string.ihm_journal_fuites_activ : R.string.ihm_journal_fuites_desactiv));
							}
							else tholder.labelView.setVisibility(View.GONE);

							// Visibility tests for empty while the text turns null into an empty
							// string, so a recycled row never shows an older zone.
							tholder.smallLabelView.setVisibility(TextUtils.isEmpty(item.getZone()) ? View.GONE : View.VISIBLE);
							tholder.smallLabelView.setText(item.getZone() != null ? item.getZone() : "");
							// The title follows the valve action; with no action, or one not
							// listed, it falls back to the type label.
							if (item.getValveActionReason() != null)
							{
								switch (item.getValveActionReason())
								{
									case FORCED_CLOSE:
										tholder.eventLabelView.setText(R.string.ihm_journal_eau_forced_close);
										break;
									case FORCED_OPEN:
										tholder.eventLabelView.setText(R.string.ihm_journal_eau_forced_open);
										break;
									case OPEN:
										tholder.eventLabelView.setText(R.string.ihm_signo_eau_ouverture);
										break;
									case CLOSE:
										tholder.eventLabelView.setText(R.string.ihm_signo_eau_fermeture);
										break;
									case INHIBIT:
										tholder.eventLabelView.setText(R.string.ihm_journal_eau_fuites_desactiv);
										break;
									case DISINHIBIT:
										tholder.eventLabelView.setText(R.string.ihm_journal_eau_fuites_activ);
										break;
									default:
										tholder.eventLabelView.setText(item.getSignoType().toLabel());
										break;
								}
							}
							else
							{
								tholder.eventLabelView.setText(item.getSignoType().toLabel());
							}
							break;
						case MOVE_DETECTION:
						case FIRE_DETECTION:
							// Zone text goes in the label only when present; a null zone is
							// written as an empty string to clear recycled text.
							tholder.labelView.setVisibility(TextUtils.isEmpty(item.getZone()) ? View.GONE : View.VISIBLE);
							tholder.labelView.setText(item.getZone() != null ? item.getZone() : "");
							tholder.smallLabelView.setVisibility(View.GONE);
							break;

						case CARBON_ALERT:
						case CARBON_PRE_ALERT:
							tholder.labelView.setVisibility(TextUtils.isEmpty(item.getZone()) ? View.GONE : View.VISIBLE);
							tholder.labelView.setText(item.getZone() != null ? item.getZone() : "");
							// The small label stays visible from the reset and shows the measured
							// rate.
							tholder.smallLabelView.setText(activity.getString(R.string.ihm_journal_carbon_rate, item.getCarbonRate()));
							break;
						case IP_NOTIF:
							tholder.smallLabelView.setVisibility(View.GONE);
							// Any reason other than connection loss is shown as the connection
							// coming back, with the same description. With no reason, the label is
							// hidden and the title keeps the type label.
							if (item.getReason() != null)
							{
								switch (item.getReason())
								{
									case CONNEXION_LOSS:
										tholder.eventLabelView.setText(R.string.ihm_journal_notif_coupure_ip);
										tholder.labelView.setText(R.string.ihm_journal_notif_coupure_ip_desc);
										break;
									default:
										tholder.eventLabelView.setText(R.string.ihm_journal_notif_retour_ip);
										tholder.labelView.setText(R.string.ihm_journal_notif_coupure_ip_desc);
										break;
								}
							}
							else tholder.labelView.setVisibility(View.GONE);
							break;
						case IP_EVENT:
							tholder.smallLabelView.setVisibility(View.GONE);
							// With no status, the title keeps the type label set before the
							// switch.
							if (item.getIpEventStatus() != null)
							{
								switch (item.getIpEventStatus())
								{
									case ACTIVE:
										tholder.eventLabelView.setText(R.string.ihm_journal_notif_coupure_ip_activee);
										break;
									default:
										tholder.eventLabelView.setText(R.string.ihm_journal_notif_coupure_ip_desactivee);
										break;
								}
							}
							// When an updater is present, its label goes in the label view; the
							// private mode and shutter cases repeat this show-or-hide pattern.
							if (item.getUpdater() != null)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText(item.getUpdater().getLabel());
							}
							else
							{
								tholder.labelView.setVisibility(View.GONE);
							}
							break;
						case PRIVATE_MODE_LIVE:
							// Any private mode other than live access allowed is shown as
							// deactivated.
							tholder.eventLabelView.setText(item.getPrivateMode() == PrivateMode.ACCES_LIVE_ALLOW ? R.string.ihm_journal_acces_live_active : R.string.ihm_journal_acces_live_desactive);
							if (item.getUpdater() != null)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText(item.getUpdater().getLabel());
							}
							else
							{
								tholder.labelView.setVisibility(View.GONE);
							}
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
						case PRIVATE_MODE_SOUND:
							// Any sound state other than on is shown as microphones off.
							tholder.eventLabelView.setText(item.getSoundState() == SoundState.SOUND_ON ? R.string.ihm_journal_micros_actives : R.string.ihm_journal_micros_desactives);
							if (item.getUpdater() != null)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText(item.getUpdater().getLabel());
							}
							else
							{
								tholder.labelView.setVisibility(View.GONE);
							}
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
						case SD_CARD_VIDEO_EVENT:
							tholder.eventLabelView.setText(R.string.ihm_download_journal_sd);
							// The label repeats the event's own date and time, both formatted in
							// the account zone.
							tholder.labelView.setText(activity.getString(R.string.ihm_recording_date_heure, dayMonthYearFormat.format(new Date(item.getDate())), timeFormat.format(new Date(item.getDate()))));
							if (item.getUpdater() != null)
							{
								tholder.smallLabelView.setVisibility(View.VISIBLE);
								tholder.smallLabelView.setText(item.getUpdater().getLabel());
							}
							else
							{
								tholder.smallLabelView.setVisibility(View.GONE);
							}
							break;
						case TEMPERATURE_ALERT:
							tholder.temperatureLayout.setVisibility(View.VISIBLE);
							// The int cast truncates toward zero: 21.7 shows 21 and -0.5 shows 0.
							tholder.temperatureView.setText(String.valueOf((int)item.getTemperature()));
							// The date here uses dayMonthFormat in the device zone, while the time
							// uses the account zone.
							tholder.labelView.setText(dayMonthFormat.format(new Date(item.getDate())) + " " + timeFormat.format(new Date(item.getDate())));
							String temperatureLabel = String.valueOf((int)item.getTemperature()) + activity.getString(R.string.temperatures_unit);
							tholder.smallLabelView.setText(!TextUtils.isEmpty(item.getZone()) ? temperatureLabel + " | " + item.getZone() : temperatureLabel);
							break;
						case APPOINTMENT:
							tholder.labelView.setText(activity.getString(R.string.ihm_journal_rdv, dayMonthYearFormat.format(new Date(item.getAppointmentDate())), item.getFrom(), item.getTo()));
							tholder.smallLabelView.setVisibility(View.GONE);
							// A cancel date of 0 means not canceled; the cancel layout was hidden
							// by the reset, so it stays hidden.
							if (item.getCancelAppointmentDate() != 0)
							{
								tholder.cancelLayout.setVisibility(View.VISIBLE);
								String canceledDate = dayMonthYearFormat.format(new Date(item.getCancelAppointmentDate()));
								String canceledText = activity.getString(R.string.ihm_journal_rdv_canceled, canceledDate);
								tholder.cancelView.setText(canceledText);
							}
							break;
						case SHUTTER_EVENT:
							// Takes the first shutter whose id equals the item's channel; with no
							// list or no match, device stays null and the labels below use an
							// empty name.
							ShutterDevice device = null;
							if (shutterDevices != null)
							{
								for (ShutterDevice shutter : shutterDevices)
									if (shutter.getId().equals(item.getChannel()))
									{
										device = shutter;
										break;
									}
							}
							// getReason() must be non-null here, because switching on a null enum
							// throws NullPointerException. Reasons not listed keep the type label.
							switch (item.getReason())
							{
								case ALLOW_OPEN_SHUTTERS:
									// The quantity is the number of known shutters, or 1 when the
									// list is null; 3 devices selects the plural form for 3.
									tholder.eventLabelView.setText(activity.getResources().getQuantityString(
											R.plurals.ihm_toul_open_ok_desc, shutterDevices != null ? shutterDevices.size() : 1));
									break;
								case SHUTTER_OPENING:
									tholder.eventLabelView.setText(activity.getString(R.string.ihm_journal_toul_ouverture, device != null ? device.getLabel() : ""));
									break;
								case SHUTTER_CLOSING:
									tholder.eventLabelView.setText(activity.getString(R.string.ihm_journal_toul_fermeture, device != null ? device.getLabel() : ""));
									break;
								case SHUTTER_OPEN_WITH_ALARM:
									tholder.eventLabelView.setText(activity.getString(R.string.ihm_journal_toul_alerte_rideau_ouvert, device != null ? device.getLabel() : ""));
									break;
							}
							if (item.getUpdater() != null)
							{
								tholder.labelView.setVisibility(View.VISIBLE);
								tholder.labelView.setText(item.getUpdater().getLabel());
							}
							else
							{
								tholder.labelView.setVisibility(View.GONE);
							}
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
						case CALENDAR_EVENT:
							// The calendar type must be non-null for the same switch rule; types
							// not listed keep the type label.
							switch (item.getCalendarType())
							{
								case ENABLE_ALARM:
									tholder.eventLabelView.setText(item.getReason() == JournalItem.Reason.ACTIVATION ? R.string.ihm_journal_act_planning_mes : R.string.ihm_journal_desact_planning_mes);
									break;
								case START_ACTIVITY:
									tholder.eventLabelView.setText(item.getReason() == JournalItem.Reason.ACTIVATION ? R.string.ihm_journal_toul_act_planning_autoris : R.string.ihm_journal_toul_desac_planning_autoris);
									break;
							}
							tholder.labelView.setVisibility(View.GONE);
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
						case DEFECT_RESOLUTION:
						case DEFECT:
							// Both defect types share this branch. A resolution has a fixed title;
							// a defect's title follows its notification type, and null or unlisted
							// types are shown as other.
							if (item.getSignoType() == JournalItemType.DEFECT_RESOLUTION)
							{
								tholder.eventLabelView.setText(R.string.journal_item_defect_resolution);
							}
							else
							{
								if (item.getNotificationType() == null)
								{
									tholder.eventLabelView.setText(R.string.journal_item_defect_autre);
								}
								else switch (item.getNotificationType())
								{
									case DETECTEUR_FUMEE:
										tholder.eventLabelView.setText(R.string.journal_item_defect_detecteur_fumee);
										break;
									case DETECTEUR_MONOXYDE_CARBONE:
										tholder.eventLabelView.setText(R.string.journal_item_defect_detecteur_monoxyde_carbone);
										break;
									case COUPURE_SECTEUR:
										tholder.eventLabelView.setText(R.string.journal_item_defect_coupure_secteur);
										break;
									case PILE:
										tholder.eventLabelView.setText(R.string.journal_item_defect_pile);
										break;
									case RDV_DEFAUT:
										tholder.eventLabelView.setText(R.string.journal_item_defect_rdv_defaut);
										break;
									case RDV_PILE:
										tholder.eventLabelView.setText(R.string.journal_item_defect_rdv_pile);
										break;
									case RDV_PILE_DF:
										tholder.eventLabelView.setText(R.string.journal_item_defect_rdv_pile_df);
										break;
									case SONDE_INONDATION:
										tholder.eventLabelView.setText(R.string.journal_item_defect_sonde_inondation);
										break;
									case SUPERVISION_VIDEO:
										tholder.eventLabelView.setText(R.string.journal_item_defect_supervision_video);
										break;
									case TRANSMISSION:
										tholder.eventLabelView.setText(R.string.journal_item_defect_transmission);
										break;
									default:
										tholder.eventLabelView.setText(R.string.journal_item_defect_autre);
								}
							}
							tholder.labelView.setVisibility(View.GONE);
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
						default:
							tholder.labelView.setVisibility(View.GONE);
							tholder.smallLabelView.setVisibility(View.GONE);
							break;
					}

					// Set by the cases whose drawable gets the theme's default avatar foreground
					// tint after the switch.
					boolean tintPicto = false;
					// Manage picto
					tholder.pictoView.setPadding(0, 0, 0, 0);
					// Clears the padding, background and tint left by the previous item; the cases
					// below add back only what they need.
					tholder.pictoView.setBackgroundResource(0);
					ImageViewCompat.setImageTintList(tholder.pictoView, null);
					// some pictos are set by raw drawable resource id
					switch (item.getSignoType())
					{
						case ALERT_REMOTE_CONTROL:
						case OTHER:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_default);
							break;
						case NOTIFICATION:
							final AvatarColor avatarColor = item.getAvatarColor();
							// When both avatar color and type are missing, the default avatar is
							// used; if only one is missing, the null value is passed as is.
							if (item.getAvatarType() == null && avatarColor == null)
							{
								AvatarStyler.styleAvatar(tholder.pictoView,
									new Avatar(AvatarColor.DEFAULT, AvatarType.DEFAULT));
							}
							else
								AvatarStyler.styleAvatar(tholder.pictoView,
									new Avatar(item.getAvatarColor(), item.getAvatarType()));
							break;
						case WATER_ALERT:
						case WATER_RULE_ALERT:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_water);
							break;
						case FIRE_DETECTION:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_fire);
							break;
						case MOVE_DETECTION:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_default);
							break;

						case CARBON_ALERT:
						case CARBON_PRE_ALERT:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_carbon_monoxyde);
							break;
						case DEFECT_RESOLUTION:
							tholder.pictoView.setImageResource(R.drawable.ic_task_alt);
							ImageViewCompat.setImageTintList(tholder.pictoView, ColorStateList.valueOf(activity.getColor(R.color.common_ok_color)));
							break;
						case DEFECT:
							// Transmission defects get a warning icon and color; other defects get
							// an info icon in light gray.
							if (item.getNotificationType() == NotificationType.TRANSMISSION)
							{
								tholder.pictoView.setImageResource(R.drawable.ic_warning);
								ImageViewCompat.setImageTintList(tholder.pictoView, ColorStateList.valueOf(activity.getColor(R.color.common_warning_color)));
							}
							else
							{
								tholder.pictoView.setImageResource(R.drawable.ic_info_outline);
								ImageViewCompat.setImageTintList(tholder.pictoView, ColorStateList.valueOf(activity.getColor(R.color.default_icon_gray_light)));
							}
							break;
						case APPOINTMENT:
							tholder.pictoView.setImageResource(2131231319);
							break;
						case TEMPERATURE_ALERT:
							tholder.pictoView.setImageResource(R.drawable.background_round_avatar_alert);
							break;
						case WATER_EVENT:
							if (item.getValveActionReason() == ValveAction.DISINHIBIT)
							{
								tholder.pictoView.setImageResource(2131230877);
							}
							else if (item.getValveActionReason() == ValveAction.INHIBIT)
							{
								tholder.pictoView.setImageResource(2131230876);
							}
							else
							{
								tholder.pictoView.setImageResource(2131231515);
							}
							tholder.pictoView.setBackgroundResource(R.drawable.background_round_avatar_default);
							tintPicto = true;
							break;
						case PRIVATE_MODE_LIVE:
							// These cases draw the icon inside a round background with small
							// padding; the padding is cleared again at the top of the next bind.
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							tholder.pictoView.setImageResource(item.getPrivateMode() != PrivateMode.ACCES_LIVE_ALLOW ? 2131231325 : 2131231326);
							tintPicto = true;
							break;
						case PRIVATE_MODE_SOUND:
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							tholder.pictoView.setImageResource(item.getSoundState() == SoundState.SOUND_ON ? 2131231410 : 2131231409);
							tintPicto = true;
							break;
						case IP_NOTIF:
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							if (item.getReason() == JournalItem.Reason.CONNEXION_FIXED)
							{
								tholder.pictoView.setImageResource(2131231316);
							}
							else
							{
								tholder.pictoView.setImageResource(2131231315);
							}
							tintPicto = true;
							break;
						case IP_EVENT:
							if (item.getIpEventStatus() == NotificationStatusDto.ACTIVE)
								tholder.pictoView.setImageResource(2131230877);
							else
								tholder.pictoView.setImageResource(2131230876);
							tholder.pictoView.setBackgroundResource(R.drawable.background_round_avatar_default);
							tintPicto = true;
							break;
						case SD_CARD_VIDEO_EVENT:
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							tholder.pictoView.setImageResource(2131231326);
							tintPicto = true;
							break;
						case CALENDAR_EVENT:
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							// This case leaves tintPicto false, so its drawables keep their own
							// colors.
							tholder.pictoView.setImageResource(item.getReason() == JournalItem.Reason.ACTIVATION ? R.drawable.programmation_actif : R.drawable.programmation_inactif);
							break;
						case SHUTTER_EVENT:
							tholder.pictoView.setBackground(createAvatarBackground());
							tholder.pictoView.setPadding(getSmallPadding(), getSmallPadding(), getSmallPadding(), getSmallPadding());
							// The reason must be non-null, as in the text switch. An
							// open-with-alarm event swaps the round background for a white one.
							switch (item.getReason())
							{
								case ALLOW_OPEN_SHUTTERS:
									tholder.pictoView.setImageResource(R.drawable.rideaux_autorisation_ouverture);
									break;
								case SHUTTER_OPENING:
									tholder.pictoView.setImageResource(R.drawable.rideaux_ouverture_2);
									break;
								case SHUTTER_CLOSING:
									tholder.pictoView.setImageResource(R.drawable.rideaux_fermeture);
									break;
								case SHUTTER_OPEN_WITH_ALARM:
									tholder.pictoView.setImageResource(R.drawable.rideaux_alerte);
									tholder.pictoView.setBackgroundResource(R.drawable.background_round_white);
									break;
							}
							break;
						case IP_ALERT:
							tholder.pictoView.setImageResource(R.drawable.ic_avatar_alert_default);
							break;
						default:
							tholder.pictoView.setImageResource(2131231335);
							tintPicto = true;
							break;
					}
					// mutate() gives this view its own drawable state, so the tint does not spread
					// to other views that use the same resource. getDrawable() is non-null here
					// because every case that sets tintPicto sets an image first.
					if (tintPicto)
						DrawableCompat.setTint(tholder.pictoView.getDrawable().mutate(),
												   resolveAttributeData(activity, R.attr.colorEventsAvatarDefaultForeground, new TypedValue(), true));
					// Manage alerts
					if (item.isAnAlert())
					{
						// Alert rows and normal rows both resolve their colors on every bind, so a
						// recycled row never keeps the other style.
						tholder.clickableLayout.setBackgroundTintList(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsItemAlertBackground, new TypedValue(), true)));
						tholder.eventLabelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsAlertTextTitle, new TypedValue(), true)));
						tholder.labelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsAlertTextSubtitle, new TypedValue(), true)));
						tholder.smallLabelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsAlertTextSubtitle, new TypedValue(), true)));
						ImageViewCompat.setImageTintList(tholder.chevronView, ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsAlertChevron, new TypedValue(), true)));
					}
					else
					{
						// Normal rows take their chevron color from a fixed color resource instead
						// of a theme attribute.
						tholder.clickableLayout.setBackgroundTintList(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsItemBackground, new TypedValue(), true)));
						tholder.eventLabelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsTextTitle, new TypedValue(), true)));
						tholder.labelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsTextSubtitle, new TypedValue(), true)));
						tholder.smallLabelView.setTextColor(ColorStateList.valueOf(
							resolveAttributeData(activity, R.attr.colorEventsTextSubtitle, new TypedValue(), true)));
						ImageViewCompat.setImageTintList(tholder.chevronView, ColorStateList.valueOf(
							ContextCompat.getColor(activity, R.color.default_icon_gray)));
					}

					// A row opens details only when the item is clickable and either has a
					// non-empty id or is a temperature alert or defect. Otherwise the listener is
					// removed and the chevron hidden, so a recycled row stops reacting to taps.
					if (item.isClickable() &&
							(!TextUtils.isEmpty(item.getId()) ||
									item.getSignoType() == JournalItemType.TEMPERATURE_ALERT ||
									item.getSignoType() == JournalItemType.DEFECT))
					{
						tholder.clickableLayout.setOnClickListener(new JournalItemClickListener(this, item));
						tholder.chevronView.setVisibility(View.VISIBLE);
					}
					else
					{
						tholder.clickableLayout.setOnClickListener(null);
						tholder.chevronView.setVisibility(View.GONE);
					}
				}
				// Only the last data row gets bottom padding: with 5 items, position 5 maps to
				// index 4, which equals 5 - 1. COMPLEX_UNIT_PX returns the pixel dimension
				// unchanged.
				tholder.itemView.setPadding(0, 0, 0, position - 1 == getDataItemCount() - 1 ? (int)TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.margin_large),
					activity.getResources().getDisplayMetrics()) : 0);
				break;
			case HEADER:
				// Compact mode shows the period section and hides the period button mask; normal
				// mode does the opposite.
				tholder.headerPeriod.setVisibility(compactPeriod ? View.VISIBLE : View.GONE);
				tholder.periodButtonMask.setVisibility(compactPeriod ? View.GONE : View.VISIBLE);
				// The icon color depends on the mode and build: compact mode uses white unless the
				// flavor found by slug equals one particular flavor constant, and normal mode uses
				// gray unless one particular network sale and flavor pair applies.
				final int compactColor = Flavor.bySlub("p24") == Flavor.SEPSAD ?
										 R.color.sepsad_red : R.color.white;
				final int regularColor = networkSale == NetworkSale.BEO && Flavor.EPS.isCurrent() ?
										 R.color.theme_blue_lighter_beobank : R.color.default_icon_gray;
				final int periodTextAndIconColor = activity.getResources().getColor(!compactPeriod ? regularColor :
					compactColor);
				// Listeners and period labels are bound again on every header bind, so they always
				// point at this adapter's current Calendars.
				tholder.refreshButton.setColorFilter(periodTextAndIconColor);
				View.OnClickListener toggleListener = new SectionToggleListener(this, tholder);
				tholder.periodButton.setOnClickListener(toggleListener);
				bindDatePickers(tholder);
				bindRefreshButton(tholder);
				// Spinners are rebuilt only while headerPending is set; other header binds keep
				// whatever the user selected.
				if (headerPending)
				{
					// The listener is removed before setAdapter and setSelection and attached
					// again afterwards, so the selection made in code does not fire
					// SpinnerSelectionListener.
					tholder.typeSpinner.setOnItemSelectedListener(null);
					final String[] choices = activity.getResources().getStringArray(R.array.avatar_journal);

					tholder.typeSpinner.setAdapter(new ArrayAdapter(activity, R.layout.item_avatar_journal_header, R.id.item_avatar_text, choices));

					// When all three filters are on, entry 3 is selected; otherwise the first
					// filter that is on among alerts, signo and IP selects 0, 1 or 2. With none
					// on, no selection is set and the spinner keeps its default.
					if (alertsFilter && signoFilter && ipFilter)
					{
						tholder.typeSpinner.setSelection(3);
						// All is on
					}
					else if (alertsFilter)
					{
						// only alerts
						tholder.typeSpinner.setSelection(0);
					}
					else if (signoFilter)
					{
						// only signo
						tholder.typeSpinner.setSelection(1);
					}
					else if (ipFilter)
					{
						// only IP
						tholder.typeSpinner.setSelection(2);
					}

					tholder.typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
					tholder.avatarSpinner.setOnItemSelectedListener(null);
					// The avatar filter appears only when loadAvatars found at least one avatar;
					// its adapter also gets the label used for all avatars.
					if (!avatars.isEmpty())
					{
						tholder.avatarSpinnerLayout.setVisibility(View.VISIBLE);
						AvatarSpinnerAdapter avatarSpinnerAdapter = new AvatarSpinnerAdapter(activity, activity.getString(R.string.ihm_journal_tous), avatars);
						tholder.avatarSpinner.setAdapter(avatarSpinnerAdapter);
						tholder.avatarSpinner.setEnabled(true);
						tholder.avatarSpinner.setSelection(selectedAvatarIndex);
						tholder.avatarSpinner.setOnItemSelectedListener(new AvatarSelectionListener(this));
					}
					else
					{
						tholder.avatarSpinnerLayout.setVisibility(View.GONE);
					}
					// Requests the current period; filterCallback must be a TimelineFragment, or
					// the cast throws ClassCastException.
					final long start = startDate.getTimeInMillis();
					final long end = endDate.getTimeInMillis();
					((TimelineFragment)filterCallback).loadRange(start, end);
					headerPending = false; // Do not update header at next call
				}
				break;
			case EMPTY:
				// Alerts alone shows the no-alert text; signo alone or IP alone shows the no-signo
				// text; any other combination, such as alerts with signo or no filter at all,
				// shows the generic text.
				final int labelid = alertsFilter && !signoFilter && !ipFilter ? R.string.ihm_journal_alerte_aucune :
				(signoFilter && !alertsFilter && !ipFilter) || (ipFilter && !alertsFilter && !signoFilter) ?
				R.string.ihm_journal_signo_aucune : R.string.ihm_journal_aucun;
				tholder.emptyView.setText(labelid);
				break;
		}
	}

	/**
	 * Small margin in whole pixels, used as padding around the pictos drawn on a round background.
	 */
	public final int getSmallPadding()
	{
		return activity.getResources().getDimensionPixelSize(R.dimen.margin_small);
	}

	public final Drawable createAvatarBackground()
	{
		return ContextCompat.getDrawable(activity, R.drawable.background_round_avatar_default);
	}

	/**
	 * Sets endDate to today at 23:59:59.999 and startDate to 00:00:00.000 either one month back
	 * (compact) or three months back. With today 15 May in normal mode, the range is 15 Feb 00:00
	 * to 15 May 23:59:59.999.
	 */
	public final void initDatePeriod()
	{
		endDate = Calendar.getInstance();
		endDate.set(Calendar.HOUR_OF_DAY, 23);
		endDate.set(Calendar.MINUTE, 59);
		endDate.set(Calendar.SECOND, 59);
		endDate.set(Calendar.MILLISECOND, 999);
		startDate = Calendar.getInstance();
		startDate.add(Calendar.MONTH, compactPeriod ? -1 : -3);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Builds the avatar filter list, merging avatars that share color and type into one entry
	 * whose labels join the display labels with " | ". For example, red/dog "Ann", red/dog "Bob"
	 * and blue/cat "Cy" give "Ann | Bob" and "Cy".
	 */
	public final void loadAvatars()
	{
		avatars = new ArrayList<>();
		List<Avatar> displayedAvatars = new ArrayList<>();
		List<Avatar> loadAvatars = NetworkHelper.getAvatars(activity);
		for (Avatar mAvatar1 : loadAvatars)
		{
			Avatar mAvatar = new Avatar(mAvatar1);
			// The first avatar goes into both lists. From the second iteration on,
			// displayedAvatars is the same list object as avatars, so merges change entries
			// already stored in avatars.
			if (displayedAvatars.isEmpty())
			{
				avatars.add(mAvatar);
				displayedAvatars.add(mAvatar);
			}
			else
			{
				// Check if this avatar need to be merged with another visible avatar
				boolean needMerge = false;
				for (Avatar displayedAvatar : displayedAvatars)
				{
					// A merge needs a non-empty display label on the incoming avatar; a matching
					// avatar without one is added as its own entry.
					if (mAvatar.getAvatarColor() == displayedAvatar.getAvatarColor() &&
						mAvatar.getAvatarType() == displayedAvatar.getAvatarType() &&
						!TextUtils.isEmpty(mAvatar.getDisplayLabel()))
					{
						// If yes merge labels
						displayedAvatar.setLabel(displayedAvatar.getDisplayLabel().concat(" | ").concat(mAvatar.getDisplayLabel()));
						// Runs after setLabel, which read the display label before this line
						// extends it, so both end with the same joined text. In the other order,
						// the new label would appear twice in the label.
						displayedAvatar.setDisplayLabel(displayedAvatar.getDisplayLabel().concat(" | ").concat(mAvatar.getDisplayLabel()));
						needMerge = true;
						break;
					}
				}
				// Store avatar only if it need no fusion
				if (!needMerge) avatars.add(mAvatar);
				displayedAvatars = avatars;
			}
		}
	}

	/**
	 * Writes both period labels as dd/MM/yyyy and attaches new listeners that hold this adapter
	 * and holder, so date picks update the shared Calendars and this header's labels.
	 */
	public final void bindDatePickers(final JournalViewHolder holder)
	{
		holder.periodStart.setText(dayMonthFormat.format(startDate.getTime()));
		StartDateListener startDateListener = new StartDateListener(this, holder);
		holder.periodStart.setOnClickListener(startDateListener);

		holder.periodEnd.setText(dayMonthFormat.format(endDate.getTime()));
		EndDateListener endDateListener = new EndDateListener(this, holder);
		holder.periodEnd.setOnClickListener(endDateListener);
	}

	public final void bindRefreshButton(final JournalViewHolder holder)
	{
		// Refresh is clickable only in compact mode; otherwise its listener is removed and taps
		// are ignored.
		if (compactPeriod)
		{
			holder.refreshButton.setClickable(true);
			View.OnClickListener refreshListener = new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					// Pins endDate to the end of its day again before reading both bounds, then
					// asks TimelineFragment for that range; the cast needs filterCallback to be
					// that fragment.
					endDate.set(Calendar.HOUR_OF_DAY, 23);
					endDate.set(Calendar.MINUTE, 59);
					endDate.set(Calendar.SECOND, 59);
					endDate.set(Calendar.MILLISECOND, 999);
					final long start = startDate.getTimeInMillis();
					final long end = endDate.getTimeInMillis();
					((TimelineFragment)filterCallback).loadRange(start, end);
				}
			};
			holder.refreshButton.setOnClickListener(refreshListener);

		}
		else
		{
			holder.refreshButton.setOnClickListener(null);
			holder.refreshButton.setClickable(false);
		}
	}

	/**
	 * Inflates the header or empty layout for those types and the item layout for any other type,
	 * passing viewType so the holder looks up the matching views.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		RecyclerView.ViewHolder genericHolder;
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View view;
		switch (viewType)
		{
			case HEADER:
				view = inflater.inflate(R.layout.item_journal_header, parent, false);
				genericHolder = new JournalViewHolder(view, viewType);
				break;
			case EMPTY:
				view = inflater.inflate(R.layout.item_journal_empty, parent, false);
				genericHolder = new JournalViewHolder(view, viewType);
				break;
			default:
				view = inflater.inflate(R.layout.item_journal, parent, false);
				genericHolder = new JournalViewHolder(view, viewType);
				break;
		}

		return genericHolder;
	}

	/**
	 * Holds view references for all three row kinds; the constructor fills only the group for its
	 * viewType, so the fields of the other groups stay null.
	 */
	public final class JournalViewHolder extends RecyclerView.ViewHolder
	{
		// Header
		public MaterialSpinner typeSpinner;
		public FrameLayout avatarSpinnerLayout;
		public MaterialSpinner avatarSpinner;
		public ImageView refreshButton;
		public TextView periodButton;
		public View periodButtonMask;
		public View headerPeriod;
		public TextView periodStart;
		public TextView periodEnd;
		// Item
		public ImageView pictoView;
		public TextView timeView;
		public TextView dayView;
		public TextView eventLabelView;
		public TextView labelView;
		public TextView smallLabelView;
		public TextView emptyView;
		public View clickableLayout;
		public TextView temperatureView;
		public View temperatureLayout;
		public ImageView chevronView;
		public View cancelLayout;
		public TextView cancelView;

		public JournalViewHolder(final View view, final int viewType)
		{
			super(view);
			if (viewType == HEADER)
			{
				this.avatarSpinnerLayout = view.findViewById(R.id.journal_avatar_spinner_layout);
				this.avatarSpinner = view.findViewById(R.id.journal_avatar_spinner);
				this.refreshButton = view.findViewById(R.id.journal_refresh_button);
				this.periodButton = view.findViewById(R.id.journal_period_button);
				this.periodButtonMask = view.findViewById(R.id.journal_period_button_mask);
				this.typeSpinner = view.findViewById(R.id.journal_type_spinner);
				this.headerPeriod = view.findViewById(R.id.journal_header_period);
				this.periodStart = view.findViewById(R.id.journal_periode_start);
				this.periodEnd = view.findViewById(R.id.journal_periode_end);
			}
			else if (viewType == ITEM)
			{
				this.pictoView = view.findViewById(R.id.journal_item_picto);
				ImageView photoView = view.findViewById(R.id.journal_item_photo);
				this.timeView = view.findViewById(R.id.journal_item_time);
				this.dayView = view.findViewById(R.id.journal_item_day);
				this.eventLabelView = view
					.findViewById(R.id.journal_item_event_label);
				this.labelView = view
					.findViewById(R.id.journal_item_label);
				this.smallLabelView = view
					.findViewById(R.id.journal_item_small_label);
				this.clickableLayout = view.findViewById(R.id.journal_clickable_layout);
				this.temperatureView = view.findViewById(R.id.journal_item_temperature);
				this.temperatureLayout = view.findViewById(R.id.journal_item_temperature_layout);
				this.chevronView = view.findViewById(R.id.chevron);

				this.cancelLayout = view.findViewById(R.id.journal_item_appointment_cancel_layout);
				this.cancelView = view.findViewById(R.id.journal_item_appointment_cancel);
			}
			else if (viewType == EMPTY)
			{
				this.emptyView = view
					.findViewById(R.id.journal_empty_view);
			}
		}
	}
}
