/*
 * Shows dialogs through DialogHelper on a Robolectric activity and reads back their buttons and
 * message. It then checks that nothing is shown once the activity is finishing or absent.
 */
package app.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's alert dialogs: shown only on a live activity, with the buttons and message asked for. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    /**
     * The AppCompat theme is set before setup because AppCompat components require one.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }.setup().get()

    private val listener = DialogInterface.OnClickListener { _, _ -> }

    @Test
    fun confirmDialogShowsItsButtonsAndStyledMessage() {
        // The helper returns a nullable dialog. The [b] tags are removed from the shown message,
        // leaving "Alarm on".
        val dialog = DialogHelper.showConfirmDialog(activity, "Title", "[b]Alarm[/b] on", true, "Yes", listener, "No", listener)!!
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals("Alarm on", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        val single = DialogHelper.showDialog(activity, "Title", "Message", false, "OK", listener)!!
        assertNotNull(single.getButton(DialogInterface.BUTTON_POSITIVE))
        // A dialog built with one button still returns a negative button, only with empty text.
        assertEquals("", single.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun nothingIsShownOnAFinishingActivity() {
        activity.finish()
        assertNull(DialogHelper.showDialog(activity, "Title", "Message", true, "OK", listener))
        // A null activity also yields null rather than an exception.
        assertNull(DialogHelper.showDialog(null, "Title", "Message", true, "OK", listener))
    }
}
