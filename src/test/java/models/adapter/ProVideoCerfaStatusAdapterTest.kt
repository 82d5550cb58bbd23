/*
 * Round-trips a ProVideoCerfaStatus through Gson with ProVideoCerfaStatusAdapter registered,
 * checking that the status and the declaration date survive writing and reading.
 */
package models.adapter

import com.google.gson.GsonBuilder
import com.tordavan.epsmobile.models.video.ProVideoCerfaStatus
import com.tordavan.epsmobile.models.video.PublicFilmStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cameras' public-recording declaration as the API client reads and sends it. */
class ProVideoCerfaStatusAdapterTest {

    @Test(timeout = 10_000)
    fun aDeclarationReadsBackWhatTheAdapterWrites() {
        val gson = GsonBuilder().registerTypeAdapter(ProVideoCerfaStatus::class.java, ProVideoCerfaStatusAdapter()).create()
        // The "session" argument is written but not asserted after reading back.
        val json = gson.toJson(ProVideoCerfaStatus("session", PublicFilmStatus.YES, 1_000L))

        val read = gson.fromJson(json, ProVideoCerfaStatus::class.java)

        assertEquals(PublicFilmStatus.YES, read.publicFilmStatus)
        assertEquals(1_000L, read.declarationDate)
    }
}
