package androidx.activity

import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.database.model.SmartphoneEntity

/** A stored smartphone as shown, marked as this phone when its id is [currentPhoneId]. */
fun SmartphoneEntity.toSmartphone(currentPhoneId: String?): Smartphone = v_2.N(this, currentPhoneId)
