/*
 * Migration screen states: initial, in progress (Success), failed with a WsError, and finished.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import com.tordavan.epsmobile.core.model.WsError

sealed class WhatsNewState {
	object Loading: WhatsNewState()
	object Success: WhatsNewState()
	class Error(val error: WsError): WhatsNewState()
	object Dismissed: WhatsNewState()
}
