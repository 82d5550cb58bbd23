/*
 * Drives a RecyclerView of SD-card recordings: the header row holds filter spinners, a deletion
 * bar and a week/month calendar with an hour-range filter, and each later row shows one
 * SdCardRecord, or an empty item is shown instead. The adapter keeps view state in its own fields
 * (selection mode, calendar visibility and mode, selected date, hour filter), and onBindViewHolder
 * rebuilds the header from those fields on every bind. toggleSelection and the fling listener
 * change a field and then ask for a rebind. records and selections are parallel by index, and a
 * record row sits one position after its record index.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.journal.JournalView;
import app.views.BitmapLineBackgroundSpan;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.models.journal.SdCardDayPeriodFilter;
import com.tordavan.epsmobile.models.sdcard.SdCardRecord;
import com.tordavan.epsmobile.models.sdcard.SdCardRecordType;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class JournalFragment extends HeaderFooterAdapter {
    /**
     * Shared hour-range filter; the header's setHourStart and setHourEnd write into it, and
     * onBindViewHolder reads it back to refill the header texts.
     */
    public final SdCardDayPeriodFilter dayPeriodFilter = new SdCardDayPeriodFilter();
    public final List<Camera> cameras;
    /**
     * One flag per entry of records, same index; true marks the record as chosen for deletion.
     */
    public final ArrayList<Boolean> selections;
    public final JournalView listener;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final boolean noSdCamera;
    /**
     * Days of history the calendar allows, read once from the login parameters in the constructor.
     */
    public final int calendarNbDays;
    public RecyclerView recyclerView;
    public String cameraId;
    public boolean liveOnly;
    public boolean autoOnly;
    public boolean selectionMode;
    public boolean calendarVisible;
    /**
     * Calendar visibility saved when selection mode starts, so toggleSelection can restore it when
     * selection mode ends.
     */
    public boolean wasCalendarVisible;
    public boolean calendarMonthMode;
    public boolean showFilters;
    public final NetworkSale networkSale;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat monthFormat;

    public com.prolificinteractive.materialcalendarview.CalendarDay selectedDate;
    /**
     * Days that HighlightDatesDecorator marks with the icon; null means no day is marked.
     */
    public HashSet<CalendarDay> selectedDays;
    /**
     * Last header holder bound; the header constructor also checks it to set the default hour
     * range only once.
     */
    public RecordViewHolder headerHolder;

    /**
     * Raw list whose entries are cast to SdCardRecord when bound or selected.
     */
    public final ArrayList records;

    public JournalFragment(
            JournalView view,
            androidx.fragment.app.FragmentManager fragmentManager,
            ArrayList mCameras,
            String mCameraId,
            boolean mLiveOnly,
            boolean mAutoOnly,
            NetworkSale networkSale,
            boolean noSdCamera,
            boolean showFilters) {
        super(!noSdCamera, false);
        // Example: 14:05 is shown by timeFormat as "14h05".
        timeFormat = new SimpleDateFormat("HH'h'mm", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        records = new ArrayList<>();
        selections = new ArrayList<>();
        selectionMode = false;
        calendarVisible = false;
        wasCalendarVisible = false;
        calendarMonthMode = false;
        this.showFilters = false;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // 0-11
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.clear();
        // Normalize all dates to yyyy-MM-dd 00:00:00
        calendar.set(year, month, day);
        selectedDate = CalendarDay.from(calendar);
        listener = view;
        this.fragmentManager = fragmentManager;
        this.cameras = mCameras;
        cameraId = mCameraId;
        liveOnly = mLiveOnly;
        autoOnly = mAutoOnly;
        this.noSdCamera = noSdCamera;
        this.networkSale = networkSale;
        this.showFilters = showFilters;
        // A missing parameter falls back to 30 days; a value that is not a whole number makes
        // parseInt throw here.
        String calendarNbDays = EpsApplication.LoginInfoAccessor.getParam(Param.CALENDAR_NB_DAYS_SD_CARD);
        if (calendarNbDays == null) {
            calendarNbDays = "30";
        }
        this.calendarNbDays = Integer.parseInt(calendarNbDays);

        // The three formats use the login time zone, so record dates and times are shown in the
        // account's zone, not the device default.
        TimeZone timeZone = EpsApplication.LoginInfoAccessor.getTimeZone();
        timeFormat.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
        monthFormat.setTimeZone(timeZone);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Keeps the attached RecyclerView in a public field.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case RecordViewHolder.HEADER_VIEW_TYPE: {
                // Remembered so the header constructor can tell whether a header has already been
                // bound.
                headerHolder = viewHolder;
                // Display the beobank background
                if (Flavor.EPS.isCurrent() && networkSale == NetworkSale.BEO) {
                    viewHolder.headerBackground.setImageDrawable(null);
                    viewHolder.headerBackground.setBackgroundColor(
                            ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.theme_blue_light_beobank));
                } else if (!Flavor.SEPSAD.isCurrent()) {
                    viewHolder.headerBackground.setImageDrawable(null);
                    viewHolder.headerBackground.setBackgroundColor(
                            ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.theme_blue_light_homiris));
                }
                // Add filter spinners if parameter authorized
                if (showFilters) {
                    if (Flavor.P24.isCurrent()) {
                        viewHolder.typeLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.typeLayout.setVisibility(View.VISIBLE);
                        Context context = viewHolder.itemView.getContext();
                        String[] array = context.getResources().getStringArray(R.array.record_array);

                        MaterialSpinner typeSpinner = viewHolder.typeSpinner;
                        // The listener is detached before setAdapter and setSelection, so these
                        // programmatic changes do not reach the filter listener; it is attached
                        // again at the end.
                        typeSpinner.setOnItemSelectedListener(null);

                        typeSpinner.setAdapter(new ArrayAdapter(context, R.layout.item_avatar_journal_header, R.id.item_avatar_text, array));
                        // Both flags select entry 0, auto only entry 1, live only entry 2; with
                        // neither flag set, no selection call is made.
                        if (autoOnly && liveOnly) {
                            typeSpinner.setSelection(0);
                        } else if (autoOnly) {
                            typeSpinner.setSelection(1);
                        } else if (liveOnly) {
                            typeSpinner.setSelection(2);
                        }
                        typeSpinner.setOnItemSelectedListener(new StateFilterItemSelectedListener(this));
                    }

                    Context context = viewHolder.itemView.getContext();
                    List<String> allCameras = new ArrayList<>();
                    allCameras.add(context.getString(R.string.ihm_journal_tous));
                    // Entry 0 is the "all" label, so camera i sits at i + 1; example: if cameraId
                    // matches cameras[1], cameraIndex is 2. With no match it stays 0, and if
                    // several ids match, the last one wins.
                    int cameraIndex = 0;
                    for (int i = 0; i < cameras.size(); i++) {
                        allCameras.add(cameras.get(i).getLabel());
                        if (cameras.get(i).getId().equals(cameraId)) {
                            cameraIndex = i + 1;
                        }
                    }

                    MaterialSpinner cameraSpinner = viewHolder.cameraSpinner;
                    cameraSpinner.setOnItemSelectedListener(null);

                    cameraSpinner.setAdapter(new ArrayAdapter(context, R.layout.item_avatar_journal_header, R.id.item_avatar_text, allCameras.toArray(new String[0])));
                    cameraSpinner.setSelection(cameraIndex);
                    cameraSpinner.setOnItemSelectedListener(new FilterItemSelectedListener(this));
                }

                int visibility = (selectionMode ? View.VISIBLE : View.GONE);
                viewHolder.deletionLayout.setVisibility(visibility);

                // Shares listener code 0 with the cancel button bound below.
                viewHolder.deleteModeButton.setOnClickListener(new MainClickListener(0, this));
                if (selectionMode) {
                    viewHolder.cancelButton.setOnClickListener(new MainClickListener(0, this));

                    List<SdCardRecord> selectedRecords = getSelectedRecords();
                    MaterialButton deleteButton = viewHolder.deleteButton;
                    // With nothing selected the button is only disabled; its listener is attached
                    // only when at least one record is selected.
                    if (selectedRecords.isEmpty()) {
                        deleteButton.setEnabled(false);
                    } else {
                        deleteButton.setEnabled(true);
                        deleteButton.setOnClickListener(new DialogClickListener(0, this));
                    }

                    // canSelectAll is true only when every flag is true, and also when selections
                    // is empty; it then picks the first label and is passed to
                    // SelectAllClickListener.
                    boolean canSelectAll = true;
                    for (Boolean selection : selections) {
                        if (!selection) {
                            canSelectAll = false;

                            break;
                        }
                    }
                    int textRes = canSelectAll ? R.string.ihm_global_select_rien : R.string.ihm_global_select_tout;
                    MaterialButton selectAllButton = viewHolder.selectAllButton;
                    selectAllButton.setText(textRes);
                    selectAllButton.setOnClickListener(new SelectAllClickListener(this, canSelectAll));
                }

                if (calendarVisible) {
                    viewHolder.calendarLayout.setVisibility(View.VISIBLE);
                    viewHolder.displayModeButton.setImageResource((R.drawable.ic_list));

                    // In month mode the week arrows and month text are hidden, and the period
                    // toggle group and hour filter are shown instead.
                    viewHolder.calendarLeftArrow.setVisibility(calendarMonthMode ? View.GONE : View.VISIBLE);
                    viewHolder.calendarRightArrow.setVisibility(calendarMonthMode ? View.GONE : View.VISIBLE);
                    viewHolder.calendarMonthText.setVisibility(calendarMonthMode ? View.GONE : View.VISIBLE);
                    viewHolder.filterToggleGroup.setVisibility(calendarMonthMode ? View.VISIBLE : View.GONE);
                    viewHolder.hourFilterContainer.setVisibility(calendarMonthMode ? View.VISIBLE : View.GONE);

                    if (calendarMonthMode) {
                        viewHolder.calendarView.setTopbarVisible(true);
                        // calendarMode caches the display mode last committed on this holder, so
                        // the state editor runs only when the mode changes; it starts null, so the
                        // first bind always commits.
                        if (viewHolder.calendarMode != CalendarMode.MONTHS) {
                            viewHolder.calendarView.setTileHeightDp(48);
                            // Switch the calendar display mode through its state editor
                            MaterialCalendarView.State calendarState = viewHolder.calendarView.state();
                            MaterialCalendarView.StateBuilder stateEditor = calendarState.edit();
                            stateEditor.setCalendarDisplayMode(viewHolder.calendarMode = CalendarMode.MONTHS);
                            stateEditor.commit();
                        }
                        // The bottom arrow rotates 270° in month mode and 90° in week mode,
                        // showing which way a tap will switch.
                        viewHolder.calendarBottomArrow.setRotation(270f);

                        // Month mode syncs the AM/PM/full-day toggles with the current hour range.
                        updateDayPeriodButtons(viewHolder);
                    } else {
                        viewHolder.calendarView.setTopbarVisible(false);
                        if (viewHolder.calendarMode != CalendarMode.WEEKS) {
                            viewHolder.calendarView.setTileHeightDp(32);
                            // Switch the calendar display mode through its state editor
                            MaterialCalendarView.State calendarState = viewHolder.calendarView.state();
                            MaterialCalendarView.StateBuilder stateEditor = calendarState.edit();
                            stateEditor.setCalendarDisplayMode(viewHolder.calendarMode = CalendarMode.WEEKS);
                            stateEditor.commit();
                        }
                        viewHolder.calendarBottomArrow.setRotation(90f);
                        // INVISIBLE rather than GONE keeps the arrows' space, so the month text
                        // does not move when a week page has no earlier or later page.
                        viewHolder.calendarLeftArrow.setVisibility(viewHolder.calendarView.canGoBack()
                                ? View.VISIBLE : View.INVISIBLE);
                        viewHolder.calendarRightArrow.setVisibility(viewHolder.calendarView.canGoForward() ? View.VISIBLE : View.INVISIBLE);
                    }
                    // Makes the decorators run again, since the highlighted days and the date
                    // limits may have changed since the last bind.
                    viewHolder.calendarView.invalidateDecorators();

                    // The selection and the visible page are reset only when they differ, so
                    // rebinding does not pull the calendar away from a page the user browsed to
                    // while the selected date stayed the same.
                    if (!selectedDate.equals(viewHolder.calendarView.getSelectedDate())) {
                        viewHolder.calendarView.setSelectedDate(selectedDate);
                        viewHolder.calendarView.setCurrentDate(selectedDate);
                    }

                    // Writes the filter's own values back through the setters; this refreshes the
                    // texts and leaves the filter unchanged.
                    viewHolder.setHourStart(dayPeriodFilter.getHourStart().get(Calendar.HOUR_OF_DAY),
                            dayPeriodFilter.getHourStart().get(Calendar.MINUTE));
                    viewHolder.setHourEnd(dayPeriodFilter.getHourEnd().get(Calendar.HOUR_OF_DAY),
                            dayPeriodFilter.getHourEnd().get(Calendar.MINUTE));
                } else {
                    viewHolder.calendarLayout.setVisibility(View.GONE);
                    viewHolder.displayModeButton.setImageResource((R.drawable.ic_date_range));
                }
                break;
            }

            case RecordViewHolder.RECORD_ITEM_VIEW_TYPE: {
                // Header is at position 0, so position 1 shows records[0].
                int recordIndex = position - 1;
                Context context = viewHolder.itemView.getContext();
                SdCardRecord record = (SdCardRecord) records.get(recordIndex);
                String type = context.getString(
                        record.getType() == SdCardRecordType.MANUAL ? R.string.ihm_live_recording_sd : R.string.ihm_auto_recording_sd);
                viewHolder.recordLabel.setText(String.format("%s - %s", record.getCameraLabel(), type));
                viewHolder.recordDate.setText(dateFormat.format(new Date(record.getStartDate())));
                viewHolder.recordHour.setText(timeFormat.format(new Date(record.getStartDate())));
                // A record with zero duration and no end date is treated as still recording.
                if (record.getDuration() == 0 && record.getEndDate() == null) {
                    viewHolder.recordDuration.setText(R.string.ihm_rec_in_progress_sd);
                } else {
                    // formatElapsedTime reads the duration as seconds; example: 75 gives "01:15".
                    viewHolder.recordDuration.setText(String.format("%s : %s",
                        context.getString(R.string.duration), DateUtils.formatElapsedTime(record.getDuration())));
                }

                // Throws if selections holds fewer entries than records, since it is indexed by
                // the record index.
                boolean mustBeDeleted = selections.get(recordIndex);
                // INVISIBLE, not GONE, keeps row layout the same in and out of selection mode.
                int visibility = (selectionMode ? View.VISIBLE : View.INVISIBLE);
                viewHolder.recordCheckBox.setVisibility(visibility);
                viewHolder.recordCheckBox.setChecked(mustBeDeleted);
                viewHolder.recordCheckBox.setOnClickListener(
                        new ItemToggleClickListener(this, viewHolder, mustBeDeleted));
                break;
            }

            case RecordViewHolder.EMPTY_ITEM_VIEW_TYPE: {
                // Only one of the two empty views is made visible, depending on noSdCamera.
                if (noSdCamera) {
                    viewHolder.noSdCameraView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.emptyView.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types: 0 header, 2 empty item, and any other value a record row.
        return switch (viewType) {
            case 0 ->
                new RecordViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_header, parent, false), viewType);
            case 2 ->
                new RecordViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_empty, parent, false), viewType);
            default ->
                new RecordViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record, parent, false), viewType);
        };
    }

    @Override
    public int getDataItemCount() {
        // With noSdCamera, no data rows are reported, even if records holds entries.
        return (noSdCamera ? 0 : records.size());
    }

    /**
     * One holder class serves all three view types; only the fields for its own type are looked
     * up, and the rest stay null.
     */
    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter to the listeners that receive this holder.
         */
        public final JournalFragment adapter = JournalFragment.this;
        public static final int HEADER_VIEW_TYPE = 0;
        final static int EMPTY_ITEM_VIEW_TYPE = 2;

        public ImageView headerBackground;
        public FrameLayout typeLayout;
        public MaterialSpinner typeSpinner;
        public MaterialSpinner cameraSpinner;
        public ImageView displayModeButton;
        public ImageView deleteModeButton;
        public View deletionLayout;
        public MaterialButton selectAllButton;
        public MaterialButton deleteButton;
        public MaterialButton cancelButton;
        public ViewGroup hourFilterContainer;
        public ViewGroup calendarLayout;
        public TextView calendarMonthText;
        public View calendarLeftArrow;
        public View calendarRightArrow;
        public View calendarBottomArrow;
        public MaterialButtonToggleGroup filterToggleGroup;
        public TextView hourFilterStart;
        public TextView hourFilterEnd;
        public MaterialCalendarView calendarView;
        public CalendarMode calendarMode;

        // Record items ViewHolder
        final static int RECORD_ITEM_VIEW_TYPE = 1;
        public TextView recordLabel;
        public TextView recordDate;
        public TextView recordHour;
        public TextView recordDuration;
        public AppCompatCheckBox recordCheckBox;

        // Empty item ViewHolder
        public TextView emptyView;
        public ViewGroup noSdCameraView;

        @SuppressLint("ClickableViewAccessibility")
        public RecordViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == HEADER_VIEW_TYPE) {
                headerBackground = itemView.findViewById(R.id.item_record_header_background);
                typeLayout = itemView.findViewById(R.id.records_type_layout);
                typeSpinner = itemView.findViewById(R.id.records_type_spinner);
                cameraSpinner = itemView.findViewById(R.id.records_camera_spinner);
                displayModeButton = itemView.findViewById(R.id.records_display_mode_button);
                deleteModeButton = itemView.findViewById(R.id.records_delete_mode_button);
                deletionLayout = itemView.findViewById(R.id.item_record_header_deletion_layout);
                selectAllButton = itemView.findViewById(R.id.item_record_header_select_all_button);
                deleteButton = itemView.findViewById(R.id.item_record_header_delete_button);
                cancelButton = itemView.findViewById(R.id.item_record_header_cancel_button);
                calendarLayout = itemView.findViewById(R.id.item_record_header_calendar_layout);
                calendarMonthText = itemView.findViewById(R.id.item_record_header_calendar_month_text);
                calendarLeftArrow = itemView.findViewById(R.id.item_record_header_calendar_left_arrow);
                calendarRightArrow = itemView.findViewById(R.id.item_record_header_calendar_right_arrow);
                calendarBottomArrow = itemView.findViewById(R.id.item_record_header_calendar_bottom_arrow);
                calendarView = itemView.findViewById(R.id.item_record_header_calendar_view);
                filterToggleGroup = itemView.findViewById(R.id.filterToggleButton);
                hourFilterContainer = itemView.findViewById(R.id.item_record_header_hour_filter_container);
                hourFilterStart = itemView.findViewById(R.id.item_record_header_hour_filter_start);
                hourFilterEnd = itemView.findViewById(R.id.item_record_header_hour_filter_end);
                ImageView hourFilterReset = itemView.findViewById(R.id.item_record_header_hour_filter_refresh);

                // Month text is filled once here from selectedDate, using the login time zone.
                calendarMonthText.setText(monthFormat.format(selectedDate.getDate()));

                // Vertical flings on the calendar area switch between week and month mode through
                // VerticalFlingListener.
                final androidx.core.view.GestureDetectorCompat gestureDetector = new androidx.core.view.GestureDetectorCompat(itemView.getContext(), new VerticalFlingListener());
                calendarLayout.setOnTouchListener(new TouchForwardListener(gestureDetector));

                Bitmap rawBitmap = BitmapFactory.decodeResource(itemView.getResources(), com.tordavan.protection24.R.drawable.schedule_today_24);
                Bitmap bitmap;

                // SEPSAD, and EPS with BEO, use the icon as drawn; other flavors get the orange
                // selection color and an orange copy of the icon.
                if (Flavor.SEPSAD.isCurrent() || (Flavor.EPS.isCurrent() && networkSale == NetworkSale.BEO)) {
                  bitmap = rawBitmap;
                } else {
                  calendarView.setSelectionColor(
                      ContextCompat.getColor(itemView.getContext(), com.tordavan.protection24.R.color.homiris_orange)
                  );

                  Paint mPaint = new Paint();
                  // SRC_IN keeps the icon's alpha and replaces its colors with the tint, so only
                  // the icon shape is painted orange.
                  mPaint.setColorFilter(new PorterDuffColorFilter(
                      ContextCompat.getColor(itemView.getContext(), com.tordavan.protection24.R.color.homiris_orange),
                      PorterDuff.Mode.SRC_IN));

                  bitmap = Bitmap.createBitmap(rawBitmap.getWidth(), rawBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                  Canvas canvas = new Canvas(bitmap);
                  canvas.drawBitmap(rawBitmap, 0, 0, mPaint);
                }

                final Matrix matrix = new Matrix();
                // Scales the icon to 30%; example: an 80x80 bitmap becomes 24x24.
                matrix.setScale(0.3f, 0.3f);
                Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                long today = System.currentTimeMillis();
                // Earliest allowed day; with calendarNbDays at 30 this is 2,592,000,000 ms before
                // now, fixed when the header is created.
                final long calendarMinDate = today - TimeUnit.DAYS.toMillis(calendarNbDays);
                DayViewDecorator[] decorators = new DayViewDecorator[]{
                        new PastDaysDecorator(calendarMinDate),
                        new FutureDaysDecorator(calendarMinDate),
                        new HighlightDatesDecorator(resizedBitmap),
                };
                // Register the decorators and refresh the calendar pages
                calendarView.addDecorators(Arrays.asList(decorators));
                // Date taps and page changes go straight to the JournalView listener.
                calendarView.setOnDateChangedListener(((widget, date, selected) ->
                        listener.onDateSelected(date)
                ));
                calendarView.setOnMonthChangedListener((widget, date) -> {
                    listener.onMonthSelected(date);
                });

                filterToggleGroup.addOnButtonCheckedListener(new ToggleGroupListener(this));
                hourFilterStart.setOnClickListener(new JournalClickListener(this, 1));
                hourFilterEnd.setOnClickListener(new FragmentClickListener(1, this));
                hourFilterReset.setOnClickListener(new FragmentActionClickListener(0, this));

                // These calls write into the fragment-wide dayPeriodFilter, so only the first
                // header holder sets the filter to the whole day, 00:00 to 23:59.
                if (headerHolder == null) {
                    // Default range 00:00 to 23:59.
                    setHourStart(0, 0);
                    setHourEnd(23, 59);
                }
                displayModeButton.setOnClickListener(new MainClickListener(1, this));
                calendarBottomArrow.setOnClickListener(new CalendarClickListener(this, 1));
                calendarLeftArrow.setOnClickListener(new JournalClickListener(this, 2));
                calendarRightArrow.setOnClickListener(new CalendarClickListener(this, 0));
            } else if (viewType == RECORD_ITEM_VIEW_TYPE) {
                ImageView recordPreviewImage = itemView.findViewById(R.id.item_record_preview_image);
                recordLabel = itemView.findViewById(R.id.item_record_label);
                recordDate = itemView.findViewById(R.id.item_record_date);
                recordHour = itemView.findViewById(R.id.item_record_hour);
                recordDuration = itemView.findViewById(R.id.item_record_duration);
                recordCheckBox = itemView.findViewById(R.id.item_record_checkbox);

                // A tap and a long press on a record row use separate listeners.
                itemView.setOnClickListener(new JournalClickListener(this, 0));
                itemView.setOnLongClickListener(new DayLongClickListener(this));
            } else if (viewType == EMPTY_ITEM_VIEW_TYPE) {
                // SEPSAD keeps the layout background and uses its own text color.
                if (!Flavor.SEPSAD.isCurrent()) {
                    // Non-SEPSAD flavors paint the empty item light blue.
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.mask_blue_light));
                }
                emptyView = itemView.findViewById(R.id.journal_empty_view);
                noSdCameraView = itemView.findViewById(R.id.journal_records_no_sd_camera_view);
                if (Flavor.SEPSAD.isCurrent()) {
                    emptyView.setTextColor(itemView.getContext().getResources().getColor(R.color.sepsad_primary));
                }
            }
        }

        /**
         * Updates the shared filter first and then the label; example: (9, 5) shows "09:05". Only
         * header holders have hourFilterEnd, so callers must use a header holder.
         */
        public final void setHourEnd(int hour, int minutes) {
            dayPeriodFilter.setHourEnd(hour, minutes);

            String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minutes);
            hourFilterEnd.setText(formattedTime);
        }

        /**
         * Same as setHourEnd for the start of the range; it also needs a header holder.
         */
        public final void setHourStart(int hour, int minutes) {
            dayPeriodFilter.setHourStart(hour, minutes);

            String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minutes);
            hourFilterStart.setText(formattedTime);
        }
    }

    /**
     * Walks selections by index and collects records[i] for each true flag; the result is empty
     * when nothing is selected.
     */
    public final ArrayList<SdCardRecord> getSelectedRecords() {
        ArrayList<SdCardRecord> result = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)) {
                result.add((SdCardRecord) records.get(i));
            }
        }

        return result;
    }

    /**
     * Flips selection mode. Entering it hides the calendar and saves whether it was shown; leaving
     * it shows the calendar again only if it was shown before.
     */
    public final void toggleSelection(int position) {
        selectionMode = !selectionMode;
        if (selectionMode) {
            wasCalendarVisible = calendarVisible;
            calendarVisible = false;
        } else {
            if (wasCalendarVisible) {
                calendarVisible = true;
                wasCalendarVisible = false;
            } else {
                calendarVisible = false;
            }
        }
        // Month mode is reset on each switch, so the calendar always comes back in week mode.
        calendarMonthMode = false;

        // Only the entry at position is selected; a position outside 0..size-1 clears every flag.
        for (int i = 0; i < selections.size(); i++) {
            selections.set(i, i == position);
        }

        notifyDataSetChanged();
    }

    /**
     * Order of checks is full day, then morning, then afternoon; a range matching none clears
     * every toggle.
     */
    public final void updateDayPeriodButtons(RecordViewHolder viewHolder) {
        if (dayPeriodFilter.isEntireDay()) {
            viewHolder.filterToggleGroup.check(R.id.item_record_header_full_day_button);
        } else if (dayPeriodFilter.isMorning()) {
            viewHolder.filterToggleGroup.check(R.id.item_record_header_am_button);
        } else if (dayPeriodFilter.isAfternoon()) {
            viewHolder.filterToggleGroup.check(R.id.item_record_header_pm_button);
        } else {
            viewHolder.filterToggleGroup.clearChecked();
        }
    }

    /**
     * Disables a day whose time in millis is before the cutoff or after the current time; example:
     * with a 30-day cutoff, a day 31 days back or tomorrow is disabled.
     */
    public final class FutureDaysDecorator implements DayViewDecorator {
        public final long cutoffMillis;

        public FutureDaysDecorator(long cutoffMillis) {
            this.cutoffMillis = cutoffMillis;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return day.getCalendar().getTimeInMillis() < cutoffMillis || System.currentTimeMillis() < day.getCalendar().getTimeInMillis();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Keeps a day enabled when its time in millis is after the cutoff or before the current time.
     */
    public final class PastDaysDecorator implements DayViewDecorator {
        public final long cutoffMillis;

        public PastDaysDecorator(long timestampMillis) {
            this.cutoffMillis = timestampMillis;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return day.getCalendar().getTimeInMillis() > cutoffMillis || System.currentTimeMillis() > day.getCalendar().getTimeInMillis();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(false);
        }
    }

    /**
     * Draws the icon under each day in selectedDays through a BitmapLineBackgroundSpan; nothing is
     * drawn while selectedDays is null.
     */
    public final class HighlightDatesDecorator implements DayViewDecorator {
        public final Bitmap bitmap;

        public HighlightDatesDecorator(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return selectedDays != null && selectedDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            BitmapLineBackgroundSpan bitmapSpan = new BitmapLineBackgroundSpan(bitmap);
            view.addSpan(bitmapSpan);
        }
    }

    /**
     * A downward fling faster than 600 px/s opens month mode, and an upward one faster than 600
     * px/s closes it. Only the header at position 0 is rebound, and true consumes the gesture. A
     * fling that changes nothing returns false.
     */
    public final class VerticalFlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (velocityY > 600 && !calendarMonthMode) {
                calendarMonthMode = true;
                notifyItemChanged(RecordViewHolder.HEADER_VIEW_TYPE);
                return true;
            }
            if (velocityY < -600 && calendarMonthMode) {
                calendarMonthMode = false;
                notifyItemChanged(RecordViewHolder.HEADER_VIEW_TYPE);
                return true;
            }
            return false;
        }
    }
}
