/*
 * Stores composable lambdas as top-level values for a message list: a loader row for lazy lists,
 * an empty-state column with a title and a description, and a private wrapper around EmptyList.
 * The empty-state lambda reads the application's static login state each time it composes, so its
 * description changes with whether the account is video-only.
 */
package com.tordavan.epsmobile.features.messages.views.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.protection24.R

/**
 * The LazyItemScope receiver means this lambda can only be passed to slots that provide a lazy
 * list item scope.
 */
val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoaderItem()
}

/**
 * Both texts carry 32dp padding inside a column that is itself padded 32dp, so each text sits 64dp
 * from the column's outer edge.
 */
val emptyMessageLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(32.dp).testTag("tag_message_empty"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.ihm_message_aucun),
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        val info: LoginInfo? = EpsApplication.loginInfo
        // Video-only accounts get their own description text
        val i = if (EpsApplication.isVideoOnly()) R.string.ihm_message_aucun_desc_vds else R.string.ihm_message_aucun_desc
        Text(
            text = stringResource(i),
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

private val EmptyListLambda: @Composable () -> Unit = {
    EmptyList()
}
