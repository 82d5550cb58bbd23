package paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.p_2
import java.util.TreeMap

/**
 * Shared loading logic for Room-backed PagingSources.
 */
object RoomPageLoader {

    val EMPTY_PAGE: PagingSource.LoadResult.Invalid<Any, Any> = PagingSource.LoadResult.Invalid()

    /**
     * Loads a page of data from [sourceQuery] using LIMIT/OFFSET.
     *
     * Strategy:
     * - Append  → load from the key onwards
     * - Prepend → load the items just before the key
     * - Refresh → load from the key, or the last page if the key is past [totalCount]
     */
    fun <T : Any> loadPage(
        params: PagingSource.LoadParams<Int>,
        sourceQuery: p_2,
        database: RoomDatabase,
        totalCount: Int,
        cursorToList: (Cursor) -> List<T>
    ): PagingSource.LoadResult.Page<Int, T> {
        val startKey = params.key ?: 0
        val rawLimit = params.loadSize
        // Prepend never loads past the key. For example, with key 5 and loadSize 20, it loads 5
        // rows from offset 0, so this page does not overlap the page at the key.
        val loadSize = if (params is PagingSource.LoadParams.Prepend && startKey < rawLimit) startKey else rawLimit
        val offset = when (params) {
            is PagingSource.LoadParams.Append -> startKey
            is PagingSource.LoadParams.Prepend -> maxOf(0, startKey - loadSize)
            is PagingSource.LoadParams.Refresh -> if (startKey < totalCount) startKey else maxOf(0, totalCount - loadSize)
        }

        // The source query runs as a subquery, so LIMIT/OFFSET also apply to queries that have
        // their own clauses.
        val sql = "SELECT * FROM ( ${sourceQuery.f()} ) LIMIT $loadSize OFFSET $offset"
        val queryPool: TreeMap<Int, p_2> = p_2.H
        val query = p_2.a_2.a(sourceQuery.G, sql).also { it.i(sourceQuery) }
        val cursor = database.p(query, null)
        val data = try {
            cursorToList(cursor)
        } finally {
            cursor.close()
            query.j()
        }

        // A short or empty page means the end was reached. Otherwise the next key is the offset
        // after this page, unless that is at or past totalCount.
        val nextKey: Int? = if (data.isEmpty() || data.size < loadSize) null else {
            val next = offset + data.size
            if (next >= totalCount) null else next
        }
        val prevKey: Int? = if (offset <= 0 || data.isEmpty()) null else offset

        return PagingSource.LoadResult.Page(
            data = data,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = offset,
            itemsAfter = maxOf(0, totalCount - (offset + data.size))
        )
    }
}
