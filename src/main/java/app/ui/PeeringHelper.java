/*
 * Reads the peering state and the peering type for the current login, falling back to NO_AUTH and
 * REMOTE when nothing usable is stored.
 */
package app.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.models.peering.PeeringType;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Helper to retrieve information about secure appairage
 */
public final class PeeringHelper {

	public static PeeringStatus getPeeringStatus(@NonNull AppPreferences appPreferences) {
		Gson gson = new Gson();
		// The preference holds a JSON object that maps login names to PeeringStatus names. When
		// the key is absent, the default is an empty object serialized by Gson, so parsing still
		// yields a JsonObject.
		JsonObject allStates = gson.fromJson(appPreferences.getSharedPreferences().getString("peeringStates", gson.toJson(new JsonObject())), JsonObject.class);
		LoginInfo loginInfo = EpsApplication.loginInfo;
		// A missing entry, an explicit JSON null, or a name that is not a PeeringStatus constant
		// all give NO_AUTH.
		if(allStates.get(EpsApplication.LoginInfoAccessor.getLoginName()) != null && !(allStates.get(EpsApplication.LoginInfoAccessor.getLoginName()) instanceof JsonNull)) {
			try {
				return PeeringStatus.valueOf(allStates.get(EpsApplication.LoginInfoAccessor.getLoginName()).getAsString());
			} catch (IllegalArgumentException e) {
				return PeeringStatus.NO_AUTH;
			}
		} else {
			return PeeringStatus.NO_AUTH;
		}
	}

	public static PeeringType getPeeringType() {
		LoginInfo loginInfo = EpsApplication.loginInfo;
		String peeringType = EpsApplication.LoginInfoAccessor.getParamOrDefault(Param.SECURE_APPAIRAGE, "");
		// An empty or unknown SECURE_APPAIRAGE parameter yields REMOTE; any other value must match
		// a PeeringType constant exactly, case included.
		if(TextUtils.isEmpty(peeringType)) {
			return PeeringType.REMOTE;
		} else {
			try{
				return PeeringType.valueOf(peeringType);
			} catch(IllegalArgumentException e) {
				return PeeringType.REMOTE;
			}
		}
	}
}
