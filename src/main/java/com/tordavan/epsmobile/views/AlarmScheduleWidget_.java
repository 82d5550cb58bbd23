package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.runtime.d_2;

import binding.ViewFinder;
import binding.ViewInjectable;

import com.tordavan.protection24.R;

import java.util.ArrayList;

import app.views.ScheduleDayView;
import app.views.ScheduleWeekView;

/**
 * Week view that inflates view_schedule_week and collects its day rows in a fixed order.
 */
public final class AlarmScheduleWidget_ extends ScheduleWeekView implements ViewFinder, ViewInjectable {
    public final d_2 injector = new d_2(14);
    public boolean inflated = false;

    public AlarmScheduleWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The injector is installed as d_2.B only around d_2.f, then the previous one is restored.
        d_2 previousInjector = d_2.B;
        d_2.B = injector;
        d_2.f(this);
        d_2.B = previousInjector;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // rows is rebuilt on every bind, dropping any earlier list.
        this.rows = new ArrayList<>();
        // Lookup starts with schedule_day_6: when all seven exist, it becomes row 0 and
        // schedule_day_0 to _5 become rows 1 to 6.
        ScheduleDayView scheduleDayView = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_6);
        ScheduleDayView scheduleDayView2 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_0);
        ScheduleDayView scheduleDayView3 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_1);
        ScheduleDayView scheduleDayView4 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_2);
        ScheduleDayView scheduleDayView5 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_3);
        ScheduleDayView scheduleDayView6 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_4);
        ScheduleDayView scheduleDayView7 = (ScheduleDayView) viewFinder.findView(R.id.schedule_day_5);
        // Missing rows are skipped, so later rows shift down and the setDay numbers stay
        // contiguous from 0.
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
        for (int i = 0; i < this.rows.size(); i++) {
            ((ScheduleDayView) this.rows.get(i)).setDay(i);
        }
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes the layout inflate and bind only once.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.view_schedule_week, this);
            this.injector.e(this);
        }
        super.onFinishInflate();
    }

}
