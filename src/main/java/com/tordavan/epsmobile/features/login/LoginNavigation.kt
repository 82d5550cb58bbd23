/*
 * Fragment extensions that move the login flow between the switch-user, password and biometric
 * screens inside R.id.login_container. Each one returns early when the fragment has no activity,
 * hides the keyboard, builds the target fragment, and sets this fragment's return transition and
 * the new fragment's enter transitions. It then replaces the container in a single transaction and
 * adds the passed view as a shared element when there is one. Biometric navigation first sets up a
 * decrypt cipher and switches to password navigation if that throws.
 */
package com.tordavan.epsmobile.features.login

import android.transition.TransitionInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.tordavan.epsmobile.features.login.biometrics.BiometricCipher
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.login.fragments.BiometricLoginFragment
import com.tordavan.epsmobile.features.login.fragments.PasswordLoginFragment
import com.tordavan.epsmobile.features.login.fragments.SwitchUserLoginFragment
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.hideKeyboard

/**
 * Builds its transaction straight from parentFragmentManager rather than through replaceFragment,
 * and passes savedUser under CURRENT_USER_EXTRA.
 */
fun BaseLoginFragment.navigateToSwitchUser(savedUser: LoginModels.SavedUser?, sharedElement: View?) {
    if (activity == null) {
        return
    }

    view?.let { it.hideKeyboard() }

    val switchUserFragment = SwitchUserLoginFragment().apply {
        arguments = bundleOf(
            "CURRENT_USER_EXTRA" to savedUser
        )
    }
    // Transitions are set before the commit so that they apply to this replace: this screen leaves
    // with no animation and the switch-user screen slides in from the bottom.
    sharedElementReturnTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    exitTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        android.R.transition.no_transition)
    switchUserFragment.sharedElementEnterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    switchUserFragment.enterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        android.R.transition.slide_bottom)
    parentFragmentManager.beginTransaction().apply {
        if (sharedElement != null) {
            // The view's own transitionName is also used as the target name, so the incoming
            // screen's matching view must carry that same name.
            addSharedElement(sharedElement, sharedElement.transitionName)
        }
        replace(R.id.login_container, switchUserFragment, null)
    }.commit()
}

fun Fragment.navigateToPasswordLogin(savedUser: LoginModels.SavedUser, sharedElement: View?) {
    if (activity == null) {
        return
    }

    view?.let { it.hideKeyboard() }
    // With no shared element, the fallback name switch_user_transition_0 is still handed to
    // newInstance.
    val transitionName = sharedElement?.transitionName ?: "switch_user_transition_0"
    val passwordLoginFragment = PasswordLoginFragment.newInstance(savedUser, transitionName)

    sharedElementReturnTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    // With exitTransition cleared, this fragment leaves without animation while the new one fades
    // in after a 100 ms start delay.
    exitTransition = null
    passwordLoginFragment.sharedElementEnterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    passwordLoginFragment.enterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        android.R.transition.fade).apply { startDelay = 100 }

    // Null once this fragment is no longer added, and in that case nothing is committed.
    val transaction = replaceFragment(passwordLoginFragment)
    if (transaction != null) {
        if (sharedElement != null) {
            transaction.addSharedElement(sharedElement, sharedElement.transitionName)
        }
        transaction.commit()
    }
}

fun Fragment.navigateToBiometricLogin(savedUser: LoginModels.SavedUser, sharedElement: View?, biometricsHelper: BiometricsHelper) {
    if (activity == null) {
        return
    }

    runCatching {
        BiometricCipher().initDecryptCipher(savedUser.login, biometricsHelper)
    }.onFailure { e ->
        // Fall back to password login when the decrypt cipher can't be set up
        biometricsHelper.onBiometricError(e)
        navigateToPasswordLogin(savedUser, sharedElement)
        // A non-local return out of the inline onFailure lambda ends navigateToBiometricLogin, so
        // the biometric screen is never built after a cipher failure.
        return
    }

    view?.let { it.hideKeyboard() }
    val transitionName = sharedElement?.transitionName ?: "switch_user_transition_0"
    val biometricLoginFragment = BiometricLoginFragment.newInstance(savedUser, transitionName, false)

    sharedElementReturnTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    exitTransition = null
    biometricLoginFragment.sharedElementEnterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        R.transition.default_transition)
    biometricLoginFragment.enterTransition = TransitionInflater.from(requireActivity()).inflateTransition(
        android.R.transition.fade).apply { startDelay = 100 }

    val transaction = replaceFragment(biometricLoginFragment)
    if (transaction != null) {
        if (sharedElement != null) {
            transaction.addSharedElement(sharedElement, sharedElement.transitionName)
        }
        transaction.commit()
    }
}

/**
 * A transaction that shows [newFragment] in the login container in place of this fragment; null
 * when this fragment is no longer attached.
 */
fun Fragment.replaceFragment(newFragment: Fragment): FragmentTransaction? =
    if (isAdded) parentFragmentManager.beginTransaction().replace(R.id.login_container, newFragment) else null
