/*
 * Generated subclass of ProportionBarView that inflates view_horizontal_bar into itself the first
 * time onFinishInflate runs. It then notifies its own injector, whose callback onViewChanged binds
 * seven child views to inherited fields, with no click handling. The inflated flag limits
 * inflation and binding to one pass per instance.
 */
package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.tordavan.protection24.R;

import app.views.ProportionBarView;

public final class HorizontalBarWidget_ extends ProportionBarView implements HasViews, OnViewChangedListener {
    /**
     * Private notifier for this view; the constructor registers only this instance on it.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public boolean inflated = false;

    public HorizontalBarWidget_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The injector is installed as OnViewChangedNotifier.B only while OnViewChangedNotifier.f runs, and the previous value is
        // restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        // Registers on injector, which the line above made the current notifier, so a later
        // notifyViewChanged reaches this view's onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting the previous notifier back right after stops views built later from registering
        // on this one.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch shows up as ClassCastException in the caller.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Fields are left null when the inflated layout lacks the matching id.
        this.unitView = (TextView) viewFinder.internalFindViewById(R.id.bar_unit);
        this.unitView2 = (TextView) viewFinder.internalFindViewById(R.id.bar_unit2);
        this.valueView = (TextView) viewFinder.internalFindViewById(R.id.bar_value);
        this.valueView2 = (TextView) viewFinder.internalFindViewById(R.id.bar_value2);
        this.layout = (LinearLayout) viewFinder.internalFindViewById(R.id.bar_layout);
        this.secondLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.bar_second_layout);
        // No explicit cast here: the generic T is inferred from the field's declared type.
        this.horizontalBarLayout = viewFinder.internalFindViewById(R.id.horizontal_bar_layout);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Using this as root attaches the layout's children straight to this view.
            View.inflate(getContext(), R.layout.view_horizontal_bar, this);
            // Has to follow inflation, or every lookup in onViewChanged would return null.
            this.injector.notifyViewChanged(this);
        }
        // super runs after binding, so the inherited fields are set by the time
        // ProportionBarView.onFinishInflate executes.
        super.onFinishInflate();
    }

}
