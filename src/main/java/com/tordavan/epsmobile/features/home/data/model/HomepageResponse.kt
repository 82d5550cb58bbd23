package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonClass

// Homepage Response
@JsonClass(generateAdapter = true)
data class HomepageResponse(
    val id: Int = 1,
    val fire: HomepageFire?,
    val security: HomepageSecurity?,
    val temperature: HomepageTemperature?,
    val water: HomepageWater?,
    val carbon: HomepageCarbon?,
    val systemLastState: HomepageLastState?,
    val shutter: HomepageShutters?
)
