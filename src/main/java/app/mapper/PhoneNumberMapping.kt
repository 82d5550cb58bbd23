/*
 * Converts phone numbers between the domain model, the database entity and the network DTO,
 * copying each field straight across.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.database.model.PhoneNumberEntity

fun PhoneNumber.toEntity() = PhoneNumberEntity(id, number, prefix, isMobile)

/**
 * A null number becomes empty and a null prefix defaults to +33.
 */
fun PhoneNumberDto.toModel(isMobile: Boolean?) = PhoneNumber(id, number ?: "", prefix ?: "+33", isMobile)

fun PhoneNumberEntity.toModel() = PhoneNumber(id, number, prefix, isMobile)
