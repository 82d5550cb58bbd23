/*
 * Drives the e-mail bottom sheet's view model with a repository holding one saved address and the
 * Robolectric main looper. It checks form validity as the selection and the typed address change,
 * the choice list built when an address is edited, and the Save events the sheet emits. LiveData
 * values are read only while an observer keeps them active. Main-looper work is flushed with
 * idle() before each check.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import application.TestApplication
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.protection24.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import x4.PhoneNumberRepository

/**
 * Picking the e-mail a rule notifies: a saved address or a typed "other" one, which has to be a
 * well-formed address, and what the sheet hands back to the rule screen on save.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AddEmailRulesTest {

    private val home = Email("7", "home@example.com")
    /**
     * Returns one saved address with id "7", so the choice list is that address followed by the
     * "other" entry.
     */
    private val repository = object : PhoneNumberRepository {
        override suspend fun getEmails() = listOf(home)
    }
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The "other" entry's label comes from resources, so it matches the locale's string. Selecting
     * this text is what switches the form to the typed address.
     */
    private val other = context.getString(R.string.ihm_global_autre)

    /**
     * When no address is being edited, the handle is empty; otherwise the edited address sits
     * under the "email" key.
     */
    private fun viewModel(editing: Email?) = AddEmailBottomSheetViewModel(
        repository,
        context,
        SavedStateHandle(if (editing == null) emptyMap() else mapOf("email" to editing)),
    )

    /**
     * Runs every task posted to the main looper, so coroutine and LiveData work started by the
     * view model has finished before the next line.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anOtherAddressMustBeWellFormedWhileASavedOneNeedsNoTyping() {
        val viewModel = viewModel(editing = null)
        // The empty observer keeps isFormValid active, so its value follows each change made
        // below.
        viewModel.isFormValid.observeForever { }

        viewModel.selectedEmail.value = other
        viewModel.otherEmail.value = ""
        assertFalse(viewModel.isFormValid.value!!)
        viewModel.otherEmail.value = "not-an-address"
        assertFalse(viewModel.isFormValid.value!!)
        viewModel.otherEmail.value = "me@example.org"
        assertTrue(viewModel.isFormValid.value!!)

        // A malformed typed address left in the field stops mattering once a saved address is
        // selected.
        viewModel.otherEmail.value = "not-an-address"
        viewModel.selectedEmail.value = home.value
        assertTrue(viewModel.isFormValid.value!!)
    }

    @Test
    fun editingAnUnsavedAddressStartsOnOtherAndSaveHandsBackNewAndOld() {
        val old = Email("3", "old@example.com")
        val viewModel = viewModel(editing = old)
        // The list is loaded from the repository asynchronously; observing and then idling lets
        // the load finish before the assertions.
        viewModel.existingEmails.observeForever { }
        idle()
        assertEquals(listOf(home.value, other), viewModel.existingEmails.value)
        assertEquals(other, viewModel.selectedEmail.value)
        assertEquals(old.value, viewModel.otherEmail.value)

        val events = mutableListOf<AddEmailBottomSheetViewModel.ViewEvent>()
        // Collects on the main dispatcher, which runs on Robolectric's paused main looper, so
        // events arrive only when idle() runs.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.observeEvents().collect { events += it } }
        idle()

        viewModel.selectedEmail.value = home.value
        viewModel.onSaveClicked()
        idle()
        viewModel.selectedEmail.value = other
        viewModel.otherEmail.value = "new@example.org"
        viewModel.onSaveClicked()
        idle()
        scope.cancel()

        // Each Save carries the chosen address and the edited one. A saved address keeps its own
        // id ("7"), while a typed address gets id "-1".
        assertEquals(
            listOf(
                AddEmailBottomSheetViewModel.ViewEvent.Save(home, old),
                AddEmailBottomSheetViewModel.ViewEvent.Save(Email("-1", "new@example.org"), old),
            ),
            events,
        )
    }
}
