/*
 * Form-posts grant_type and scope to the token endpoint, sends the caller's Authorization header
 * value unchanged, and returns the converted TokenResponseDto.
 */
package network.api

import com.tordavan.epsmobile.core.network.model.TokenResponseDto
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.POST

interface TokenApi {
    @FormUrlEncoded
    @POST("token")
    suspend fun requestToken(
        @Header("Authorization") basicAuth: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
    ): TokenResponseDto
}
