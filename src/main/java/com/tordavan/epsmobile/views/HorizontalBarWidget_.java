package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.d_2;

import binding.ViewFinder;
import binding.ViewInjectable;

import com.tordavan.protection24.R;

import app.views.ProportionBarView;

/**
 * Inflates view_horizontal_bar into itself and binds the value, unit and layout views of the bar.
 */
public final class HorizontalBarWidget_ extends ProportionBarView implements ViewFinder, ViewInjectable {
    public final d_2 injector = new d_2(14);
    public boolean inflated = false;

    public HorizontalBarWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The injector is installed as d_2.B only while d_2.f runs, and the previous value is
        // restored afterwards.
        d_2 previousInjector = d_2.B;
        d_2.B = injector;
        d_2.f(this);
        d_2.B = previousInjector;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.unitView = (TextView) viewFinder.findView(R.id.bar_unit);
        this.unitView2 = (TextView) viewFinder.findView(R.id.bar_unit2);
        this.valueView = (TextView) viewFinder.findView(R.id.bar_value);
        this.valueView2 = (TextView) viewFinder.findView(R.id.bar_value2);
        this.layout = (LinearLayout) viewFinder.findView(R.id.bar_layout);
        this.secondLayout = (LinearLayout) viewFinder.findView(R.id.bar_second_layout);
        this.horizontalBarLayout = viewFinder.findView(R.id.horizontal_bar_layout);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound more than once.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.view_horizontal_bar, this);
            this.injector.e(this);
        }
        // super is called on every pass, after binding.
        super.onFinishInflate();
    }

}
