/*
 * Serializable appointment record with its date, time window, latest finishing time and duration.
 */
package com.tordavan.epsmobile.core.model

import java.io.Serializable

data class Appointment(val id: String, val date: Long, val from: String, val to: String, val latestFinishingTime: String, val duration: Long) : Serializable
