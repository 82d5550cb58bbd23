/*
 * Exercises the keyboard-code form validators and the view model that blocks a code action while
 * the alarm is on. A FieldValidator checks its LiveData value against its rules and publishes the
 * failing rule's message in error, or null once all rules pass. A ValidatorGroup validates several
 * fields together. The blocker test collects events on Dispatchers.Main.immediate and idles the
 * main looper before cancelling the scope.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Keyboard codes: the form rules a new or changed code goes through, and the alarm-on blocker that
 * hands the pending action back once the alarm is off.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardCodeRulesTest {

    /** The code rules as the edit screen wires them: four digits at least, never "0000". */
    private fun codeValidator(code: MutableLiveData<String>) = FieldValidator(code).apply {
        // With "123" only this rule fails, so its message is the one published.
        addRule("too short", FourCharsLengthValidator)
        // The lambda turns a null value into "" before the check, so an unset code does not reach
        // the validator as null.
        addRule("too easy") { FourCharsContainsValidator(it.orEmpty()) }
    }

    private fun nameValidator(name: MutableLiveData<String>) = FieldValidator(name).apply {
        addRule("required", UserNameValidator)
    }

    @Test
    fun aCodeNeedsFourDigitsAndNotFourZeros() {
        val code = MutableLiveData<String>()
        val validator = codeValidator(code)

        code.value = "123"
        assertFalse(validator.validate())
        assertEquals("too short", validator.error.value)

        code.value = "0000"
        assertFalse(validator.validate())
        assertEquals("too easy", validator.error.value)

        code.value = "4711"
        assertTrue(validator.validate())
        assertNull(validator.error.value)
    }

    @Test
    fun aUserCodeNeedsANameButTheDuressCodeDoesNot() {
        val code = MutableLiveData("4711")
        // A name of three spaces still fails the required rule, so blank counts as missing.
        val name = MutableLiveData("   ")
        val userCode = ValidatorGroup(listOf(codeValidator(code), nameValidator(name)))
        assertFalse(userCode.validate(false))

        name.value = "Claire"
        assertTrue(userCode.validate(false))

        // The duress code has no name: only its code is checked.
        name.value = ""
        // The same code validator alone, without the name validator, passes although the name is
        // empty.
        assertTrue(ValidatorGroup(listOf(codeValidator(code))).validate(false))
    }

    @Test
    fun theAlarmBlockerAnswersUnderTheKeyItWasOpenedWith() {
        val pending = Bundle().apply { putString("DELETE_CODE_ARG", "code 3") }
        // The blocker is opened with the request key of the blocked action and that action's
        // arguments as a Bundle.
        val viewModel = KeyboardCodesAlarmEnabledViewModel(
            SavedStateHandle(mapOf("backstackEntryKey" to "DELETE_CODE_REQUEST_KEY", "backstackEntryArgs" to pending))
        )
        val events = mutableListOf<KeyboardCodesAlarmEnabledViewModel.UiEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.events.collect { events += it } }

        // onNoClick must emit Cancel first. onAlarmChanged must then emit ConfirmAlarmDisabled
        // carrying the same key and Bundle, so the pending delete can resume.
        viewModel.onNoClick()
        viewModel.onAlarmChanged()
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        assertEquals(KeyboardCodesAlarmEnabledViewModel.UiEvent.Cancel, events[0])
        val confirm = events[1] as KeyboardCodesAlarmEnabledViewModel.UiEvent.ConfirmAlarmDisabled
        assertEquals("DELETE_CODE_REQUEST_KEY", confirm.key)
        assertEquals("code 3", confirm.args?.getString("DELETE_CODE_ARG"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun theAlarmBlockerCannotOpenWithoutAKey() {
        // A saved state without the key must fail at construction with IllegalArgumentException.
        KeyboardCodesAlarmEnabledViewModel(SavedStateHandle())
    }
}
