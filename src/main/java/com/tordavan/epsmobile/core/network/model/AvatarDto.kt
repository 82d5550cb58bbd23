package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarDto(
    val deviceId: Long,
    val label: String?,
    val deviceType: DeviceTypeDto?,
    val avatarIcon: Icon?,
    val avatarColor: Color?,
) {
  /**
   * Values are matched by constant name. An unknown JSON value throws instead of yielding null.
   */
  enum class Icon {
    DEFAULT,
    MAN,
    WOMAN,
    GIRL,
    BOY,
    COUPLE,
  }

  enum class Color {
    DEFAULT,
    COLOR_1,
    COLOR_2,
    COLOR_3,
    COLOR_4,
    COLOR_5,
  }
}
