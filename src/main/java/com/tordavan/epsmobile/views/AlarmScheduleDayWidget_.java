/*
 * Generated subclass of ScheduleDayView that fills itself from view_schedule_day the first time
 * onFinishInflate runs. After inflating, it notifies its own injector, which calls back
 * onViewChanged. That callback binds five child views to inherited fields and wires clicks. The
 * time label and edit icon open the time picker, the delete icon clears the time, and the checkbox
 * refreshes the enabled state. The inflated flag keeps inflation and binding to one run per
 * instance.
 */
package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.tordavan.protection24.R;

import app.views.ScheduleDayView;

public final class AlarmScheduleDayWidget_ extends ScheduleDayView implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this view; only this view is registered on it, so notifying it reaches
     * this instance's onViewChanged.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public boolean inflated = false;

    public AlarmScheduleDayWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This view's injector is installed as OnViewChangedNotifier.B only for the OnViewChangedNotifier.f call, and the previous
        // value is put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        // The currently installed notifier is injector at this point, so the registration lands on
        // it and not on whatever notifier was active before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException where the
        // caller uses the result.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each lookup returns null when the layout lacks that id, which is why each listener below
        // is attached only after a null check.
        this.checkBox = (AppCompatCheckBox) viewFinder.internalFindViewById(R.id.schedule_day_checkbox);
        this.dayLabel = (TextView) viewFinder.internalFindViewById(R.id.schedule_day_text_view);
        this.timeLabel = (TextView) viewFinder.internalFindViewById(R.id.schedule_day_time_text_view);
        this.timeSetIcon = (ImageView) viewFinder.internalFindViewById(R.id.schedule_day_edit_image);
        this.timeClearIcon = (ImageView) viewFinder.internalFindViewById(R.id.schedule_day_delete_image);
        View view = this.timeLabel;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    // Both the time label and the edit icon lead to the same picker.
                    AlarmScheduleDayWidget_.this.showTimePicker();
                }

            });
        }
        View view2 = this.timeSetIcon;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    AlarmScheduleDayWidget_.this.showTimePicker();
                }

            });
        }
        View view3 = this.timeClearIcon;
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    AlarmScheduleDayWidget_.this.clearTime();
                }

            });
        }
        View view4 = this.checkBox;
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    // Clicking the checkbox recomputes the row's enabled state; the checked value
                    // itself is toggled by the checkbox.
                    AlarmScheduleDayWidget_.this.refreshEnabledState();
                }

            });
        }
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Passing this as root attaches the layout's children directly to this view.
            View.inflate(getContext(), R.layout.view_schedule_day, this);
            // Binding must follow inflation, otherwise findViewById can't find the children and
            // every field stays null.
            this.injector.notifyViewChanged(this);
        }
        // super runs after binding, so the inherited fields are already set when
        // ScheduleDayView.onFinishInflate executes.
        super.onFinishInflate();
    }

}
