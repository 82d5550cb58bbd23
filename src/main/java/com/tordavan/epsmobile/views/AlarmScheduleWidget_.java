/*
 * Generated subclass of ScheduleWeekView that inflates view_schedule_week into itself once, on the
 * first onFinishInflate. Notifying its injector then runs onViewChanged. That callback collects
 * the day rows found in the layout into the inherited rows list and numbers them in list order.
 * The inflated flag stops a second inflation and rebinding.
 */
package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.tordavan.protection24.R;

import java.util.ArrayList;

import app.views.ScheduleDayView;
import app.views.ScheduleWeekView;

public final class AlarmScheduleWidget_ extends ScheduleWeekView implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public boolean inflated = false;

    public AlarmScheduleWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The injector is installed as OnViewChangedNotifier.B only around OnViewChangedNotifier.f, then the previous one is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        // Registration goes to injector, installed by the line above, so later
        // injector.notifyViewChanged(this) calls onViewChanged on this view.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring right away keeps views constructed later from registering on this view's
        // injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type decides T, and a mismatch fails with
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A fresh list on each call, so rebinding replaces the rows and never appends duplicates.
        this.rows = new ArrayList<>();
        // schedule_day_6 is looked up first and so becomes the first row, ahead of schedule_day_0
        // through schedule_day_5.
        ScheduleDayView scheduleDayView = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_6);
        ScheduleDayView scheduleDayView2 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_0);
        ScheduleDayView scheduleDayView3 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_1);
        ScheduleDayView scheduleDayView4 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_2);
        ScheduleDayView scheduleDayView5 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_3);
        ScheduleDayView scheduleDayView6 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_4);
        ScheduleDayView scheduleDayView7 = (ScheduleDayView) viewFinder.internalFindViewById(R.id.schedule_day_5);
        // Rows missing from the layout are skipped, and the rows after them move up one index.
        if (scheduleDayView != null) {
            this.rows.add(scheduleDayView);
        }
        if (scheduleDayView2 != null) {
            this.rows.add(scheduleDayView2);
        }
        if (scheduleDayView3 != null) {
            this.rows.add(scheduleDayView3);
        }
        if (scheduleDayView4 != null) {
            this.rows.add(scheduleDayView4);
        }
        if (scheduleDayView5 != null) {
            this.rows.add(scheduleDayView5);
        }
        if (scheduleDayView6 != null) {
            this.rows.add(scheduleDayView6);
        }
        if (scheduleDayView7 != null) {
            this.rows.add(scheduleDayView7);
        }
        // Day numbers follow list position: with all seven found, schedule_day_6 gets 0,
        // schedule_day_0 gets 1, and schedule_day_5 gets 6. If schedule_day_0 were missing,
        // schedule_day_1 would get 1.
        for (int i = 0; i < this.rows.size(); i++) {
            ((ScheduleDayView) this.rows.get(i)).setDay(i);
        }
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the layout from being inflated and bound a second time if
        // onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.view_schedule_week, this);
            // Runs after inflation so the seven day views exist when onViewChanged looks them up.
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
