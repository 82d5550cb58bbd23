/*
 * Shows the bills screen. The route collects the view model's bill list and download state and
 * hands them, with callbacks, to a stateless screen. That screen draws a status for the download
 * and a status for the list inside the same Surface. A loaded list is grouped by calendar year
 * under sticky headers, and an empty list shows a placeholder. Errors are not drawn inline; they
 * are passed to the hosting activity's error handler.
 */
package com.tordavan.epsmobile.features.bills.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.BaseActivity
import com.tordavan.epsmobile.core.model.Bill
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.protection24.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import events.ErrorEvent
import java.util.Calendar

@Composable
internal fun BillsScreen(
    uiState: BillsResult,
    downloadState: BillsUiState,
    onBillClick: (bill: Bill) -> Unit,
    onBillDownloadCanceled: () -> Unit,
    navigateBack: () -> Unit
) {
  Scaffold {
    Surface(modifier = Modifier.padding(it)) {
      // The download state is evaluated before the list state, so a download dialog or error can
      // appear on top of the list; any other download state adds nothing.
      when (downloadState) {
        is BillsUiState.Error -> Error(downloadState.error)
        is BillsUiState.Loading -> LoadingDialog(onBillDownloadCanceled)
        else -> {}
      }
      when (uiState) {
        is BillsResult.Loading -> LoadingDialog(navigateBack)
        is BillsResult.Error -> Error(uiState.error)
        is BillsResult.Success -> BillList(uiState.bills, onBillClick)
      }
    }
  }
}


@Composable
internal fun BillsScreenRoute(
    navigateBack: () -> Unit,
    viewModel: BillsViewModel = hiltViewModel()
) {
  val bills by viewModel.bills.collectAsStateWithLifecycle()
  val downloadState by viewModel.uiState.collectAsStateWithLifecycle()
  BillsScreen(
      uiState = bills,
      downloadState = downloadState,
      onBillClick = viewModel::displayBill,
      onBillDownloadCanceled = viewModel::cancelBillDownload,
      navigateBack = navigateBack
  )
}

@Composable
internal fun EmptyList() = Column(
    modifier = Modifier.testTag("empty"),
    verticalArrangement = Arrangement.Center) {
  Text(
      text = stringResource(R.string.ihm_factures_aucune),
      modifier = Modifier.padding(start = 48.dp, end = 48.dp, top = 48.dp,),
      style = MaterialTheme.typography.h5,
      textAlign = TextAlign.Center
  )
  Text(
      text = stringResource(R.string.invoice_list_desc),
      modifier = Modifier.padding(24.dp),
      style = MaterialTheme.typography.body2,
      textAlign = TextAlign.Center,
  )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BillList(bills: List<Bill>, onBillClick: (bill: Bill) -> Unit) {
  if (bills.isEmpty()) {
    EmptyList()
    return
  }
  // Group by year
  val groupedBills = run {
    val calendar = Calendar.getInstance()
    val result = mutableMapOf<Int, MutableList<Bill>>()
    for (bill in bills) {
      calendar.timeInMillis = bill.date
      val year = calendar.get(Calendar.YEAR)
      result.getOrPut(year) { mutableListOf() }.add(bill)
    }
    result
  }
  LazyColumn(
      contentPadding = PaddingValues(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)) {
    item {
      Text(
          text = stringResource(R.string.invoice_list_desc),
          style = MaterialTheme.typography.body1,
          textAlign = TextAlign.Left
      )
    }
    // Each year adds one sticky header followed by one card per bill in that year, so the header
    // stays pinned while its bills scroll.
    groupedBills.forEach { (year, bills) ->
      stickyHeader {
        Surface(Modifier.fillMaxWidth()) {
          Text(
              text = year.toString(),
              modifier = Modifier.padding(vertical = 8.dp),
              style = MaterialTheme.typography.body1
          )
        }
      }
      items(bills.size) { BillCard(bill = bills[it], onBillClick = onBillClick) }
    }
  }
}

@Composable
private fun Error(error: WsError) {
  val context = LocalContext.current
  // A Hilt fragment context wraps the activity, so the base context is unwrapped before the cast
  // to BaseActivity.
  val activity = if (context is FragmentContextWrapper) context.baseContext!! else context
  // Keyed on the error, so the handler runs when this composable enters composition or the error
  // value changes, not on every recomposition.
  LaunchedEffect(error) {
    (activity as BaseActivity).onError(ErrorEvent(error))
  }
}
