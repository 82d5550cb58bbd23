package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract class for ViewPager2-based PagerBinding variations.
 */
public abstract class BasePagerBinding extends ViewDataBinding {
    /**
     * Always 0; the static block assigns nothing else.
     */
    public static final int DEFAULT_ID;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    static {
        DEFAULT_ID = 0;
    }

    public BasePagerBinding(Object bindingComponent, View view, ViewPager2 viewPager, TabLayout tabLayout) {
        super(bindingComponent, view, 0);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Takes no argument, unlike the view-model setter of AppointmentCancelBinding.
     */
    public abstract void setViewModel();

    /**
     * The binding of a view inflated from fragment_journal_details: the view must carry the layout's tag.
     */
    public static BasePagerBinding bind(View view) {
        return (BasePagerBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_journal_details);
    }
}
