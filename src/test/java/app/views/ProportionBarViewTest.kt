/*
 * Drives the bar widget directly and checks the text it shows and the layout weights it sets. The
 * bar and the space after it share the row by weight. When the bar is narrow, the value text moves
 * from inside the bar to the space beside it.
 */
package app.views

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.tordavan.epsmobile.views.HorizontalBarWidget_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The temperature and water bars: value text, and the bar's share of the row. */
@RunWith(RobolectricTestRunner::class)
class ProportionBarViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }.setup().get()

    /**
     * The widget is built in code rather than inflated, so onFinishInflate is called by hand
     * before its views are read.
     */
    private val bar = HorizontalBarWidget_(activity, null).apply { onFinishInflate() }

    private fun weight(v: View) = (v.layoutParams as LinearLayout.LayoutParams).weight

    @Test
    fun valuesShowAtMostTwoDecimalsWithTheirUnit() {
        bar.setUnit("m3")
        bar.setValue(2.5f)
        // Commas are turned into points so the check holds whatever decimal separator the locale
        // uses.
        assertEquals("2.5", bar.valueView.text.toString().replace(',', '.'))
        bar.setValue(2500f)
        assertEquals("2500", bar.valueView2.text.toString())
        // 8/3 is about 2.6667, shown rounded to 2.67.
        bar.setValue(8.0f / 3f)
        assertEquals("2.67", bar.valueView.text.toString().replace(',', '.'))
        assertEquals("m3", bar.unitView2.text.toString())
    }

    @Test
    fun theBarTakesItsShareAndCarriesTheValueOnlyWhenWide() {
        bar.setBarWeight(0.75f)
        assertEquals(0.75f, weight(bar.layout), 0f)
        assertEquals(0.25f, weight(bar.secondLayout), 0f)
        assertEquals(View.VISIBLE, bar.valueView.visibility)
        assertEquals(View.INVISIBLE, bar.valueView2.visibility)

        bar.setBarWeight(0.2f)
        assertEquals(View.INVISIBLE, bar.valueView.visibility)
        assertEquals(View.VISIBLE, bar.valueView2.visibility)

        // Out of range and 0 / 0 (every value zero) are clamped to a full or an empty bar.
        bar.setBarWeight(1.5f)
        assertEquals(1f, weight(bar.layout), 0f)
        // 0f / 0f is NaN, which ends as an empty bar and a full second part.
        bar.setBarWeight(0f / 0f)
        assertEquals(0f, weight(bar.layout), 0f)
        assertEquals(1f, weight(bar.secondLayout), 0f)
    }
}
