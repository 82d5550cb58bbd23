/*
 * Shows a paged, pull-to-refresh list of messages grouped under day headers, with loading, error
 * and empty states. MessageListRoute collects the view model's paging flow into LazyPagingItems
 * and passes it to MessageListScreen. The screen draws MessageList and then lays load-state
 * feedback over it. MessageList adds a header whenever a message's calendar day differs from the
 * loaded message before it. Each row shows an icon with its time, then the detail and title,
 * styled by read state.
 */
package com.tordavan.epsmobile.features.messages.views.list

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.protection24.R
import java.util.Calendar
import app.theme.DateUtils2
import app.theme.toWsError

@Composable
internal fun MessageListRoute(
    viewModel: MessageListViewModel = hiltViewModel(),
    navigateToMessageDetail: (Message) -> Unit,
    showError: (WsError) -> Unit
) {
    trackScreen("Messages")
    // Collection is tied to this composable's lifetime. The resulting LazyPagingItems is the
    // single source of items and load states for the whole screen.
    val lazyMessages = viewModel.pagingFlow.collectAsLazyPagingItems()
    MessageListScreen(lazyMessages, navigateToMessageDetail, showError)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MessageListScreen(
    messages: LazyPagingItems<Message>,
    onMessageClick: (selectedMessage: Message) -> Unit,
    showError: (WsError) -> Unit
) {
    // Pull Refresh
    val isRefreshing = messages.loadState.refresh == LoadState.Loading && messages.itemCount > 0
    // The indicator spins only when a refresh runs over items already shown. A first load with
    // zero items shows LoadingDialog instead, and the itemCount checks keep the two from appearing
    // together. onRefresh asks Paging to reload from scratch.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { messages.refresh() }
    )

    // pullRefresh sits on the Box that wraps the list, so the pull gesture covers the whole padded
    // content area.
    Scaffold { paddings ->
        val screenModifierPadding = Modifier
            .padding(paddings)
            .navigationBarsPadding()
            .pullRefresh(pullRefreshState)
        val loadState = messages.loadState
        Box(modifier = screenModifierPadding) {
            // The list is drawn first so the dialog, the empty state and the indicator, added
            // later in the Box, draw on top of it.
            MessageList(messages, onMessageClick)

            // Only the mediator's refresh drives the dialog, the refresh error and the empty
            // state. If there is no mediator, this value is null and falls to the else branch, so
            // none of them show.
            when (val mediatorRefresh = loadState.mediator?.refresh) {
                is LoadState.Loading -> if (messages.itemCount == 0) LoadingDialog()
                is LoadState.Error -> LaunchedEffect(mediatorRefresh) {
                    showError(toWsError(mediatorRefresh.error))
                }
                is LoadState.NotLoading -> {
                    // The empty icon needs both the mediator and the local source to have finished
                    // paginating with zero items. Without this, a list that is still loading its
                    // first page would briefly show the empty state.
                    if (loadState.mediator?.append?.endOfPaginationReached == true &&
                        loadState.source.append.endOfPaginationReached &&
                        loadState.source.append is LoadState.NotLoading &&
                        messages.itemCount == 0
                    ) EmptyList()
                }
                else -> {}
            }

            if (loadState.append is LoadState.Error) {
                // The effect is keyed on the append state, so showError runs again only when a
                // different Error object arrives, not on every recomposition.
                LaunchedEffect(loadState.append) {
                    // The explicit cast is needed because Kotlin cannot smart-cast the append
                    // property of a type declared in another module.
                    showError(toWsError((loadState.append as LoadState.Error).error))
                }
            }

            // The indicator is aligned to the top centre over the list and follows the same
            // isRefreshing flag as the pull state.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * A full-size centred mail icon with no text, used when neither source holds any messages.
 */
@Composable
internal fun EmptyList() {
    Surface {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(Icons.Outlined.Email, contentDescription = null)
        }
    }
}

/**
 * A one-line day label placed above the first message of each day.
 */
@Composable
private fun MessageHeader(date: Long) {
    val dateText = when {
        DateUtils.isToday(date) -> stringResource(R.string.ihm_global_aujourdhui)
        // Adding one day and testing isToday matches timestamps from the previous calendar day.
        // For example, 23:00 yesterday plus 24 hours gives 23:00 today, so the yesterday string is
        // chosen.
        DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS) -> stringResource(R.string.ihm_global_hier)
        else -> DateUtils2.formatDateLong(date)
    }

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        text = dateText,
        style = MaterialTheme.typography.body2,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Unread messages get a white card and bold text, while read ones get a transparent card and
 * normal weight. The whole card is clickable and passes this message to onMessageClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MessageItem(message: Message, onMessageClick: (selectedMessage: Message) -> Unit) {
    val context = LocalContext.current
    val itemBackgroundColor = if (message.isRead) Color.Transparent else Color.White
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp,
        backgroundColor = itemBackgroundColor,
        onClick = { onMessageClick(message) }
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the icon
        // column and the text column share one height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MessageIcon(
                tintColor = message.getIconColor(context),
                image = when (message.type) {
                    // Messages of type TECHNICAL_RECORD get the drawable error icon, and every
                    // other type gets the outlined mail icon.
                    Message.Type.TECHNICAL_RECORD -> ImageVector.vectorResource(id = R.drawable.ic_error)
                    else -> Icons.Outlined.Email
                },
                date = message.date
            )
            // weight(1f) gives the text column all the width left between the 54dp icon column and
            // the chevron, so long text is ellipsised instead of pushing the chevron out.
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
            ) {
                // A null detail is shown as an empty line, so the row keeps its two-line layout.
                // The detail is placed above the title.
                Text(
                    text = message.detail.orEmpty(),
                    style = MaterialTheme.typography.body1,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = if (message.isRead) FontWeight.Normal else FontWeight.Bold,
                )
                Text(
                    text = message.title,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = if (message.isRead) FontWeight.Normal else FontWeight.Bold,
                )
            }
            Icon(Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * A fixed 54dp column holding a 32dp tinted icon. The time caption is added below the icon only
 * when a date is given.
 */
@Composable
private fun MessageIcon(
    tintColor: Color,
    image: ImageVector,
    date: Long? = null
) {
    Column(
        modifier = Modifier.width(54.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = image,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = tintColor
        )
        date?.let {
            Text(
                modifier = Modifier.testTag("tag_message_time"),
                text = DateUtils2.formatDateTime(it),
                maxLines = 1,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun MessageList(
    lazyMessages: LazyPagingItems<Message>,
    onMessageClick: (selectedMessage: Message) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("tag_message_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys come from message ids, so rows keep their identity when pages reload. Indexing with
        // get triggers page loads, and a null placeholder renders LoaderItem in place of a
        // message.
        items(
            lazyMessages.itemCount,
            key = lazyMessages.itemKey { it.id }
        ) { index ->
            val message = lazyMessages[index] ?: return@items LoaderItem()
            // A date header is shown before the first message of each day
            if (index > 0) {
                // peek reads the previous item without triggering a load. If that item is not
                // loaded, the run branch shows a header anyway.
                lazyMessages.peek(index - 1)?.let { prevMessage ->
                    val messageDate = Calendar.getInstance().apply { timeInMillis = message.date }
                    val prevMessageDate =
                        Calendar.getInstance().apply { timeInMillis = prevMessage.date }
                    // Day and year are compared together in the default time zone and locale
                    // calendar. For example, day 365 of one year and day 365 of the next year
                    // share a day-of-year, but the differing year still produces a header.
                    if (messageDate.get(Calendar.DAY_OF_YEAR) != prevMessageDate.get(
                            Calendar.DAY_OF_YEAR
                        ) || messageDate.get(
                            Calendar.YEAR
                        ) != prevMessageDate.get(
                            Calendar.YEAR
                        )
                    ) {
                        MessageHeader(message.date)
                    }
                } ?: run {
                    MessageHeader(message.date)
                }
            } else {
                MessageHeader(message.date)
            }
            MessageItem(message, onMessageClick)
        }

        // While the next page is appending, one LoaderItem is added after the last message.
        when (lazyMessages.loadState.append) {
            is LoadState.Loading -> {
                item { LoaderItem() }
            }
            else -> {}
        }
    }
}
