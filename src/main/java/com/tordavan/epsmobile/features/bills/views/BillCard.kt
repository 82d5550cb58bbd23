/*
 * Draws one bill as a card row. BillCard turns the bill's type into a localized label, formats its
 * date in the login time zone and its amount in euros, then passes those strings to BillItem. Only
 * bills with pdfAvailable get a clickable card and an arrow. Other cards show a 24dp spacer
 * instead, so the amounts line up across rows.
 */
package com.tordavan.epsmobile.features.bills.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.Bill
import com.tordavan.protection24.R
import java.text.SimpleDateFormat
import java.util.Locale

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BillCard(
    modifier: Modifier = Modifier,
    bill: Bill,
    onBillClick: (bill: Bill) -> Unit
) {
    val context = LocalContext.current
    // The when covers every Bill.Type with no else branch, so a new type needs a string resource
    // mapped here. The resource id is resolved through the current context.
    val type = when (bill.type) {
        Bill.Type.MONTH_SUBSCRIPTION -> R.string.month_subscription
        Bill.Type.SUBSCRIPTION -> R.string.subscription
        Bill.Type.BUY_MATERIAL -> R.string.buy_material
        Bill.Type.GUARD_ROUND -> R.string.guard_round
        Bill.Type.SECURITY_INTERVENTION -> R.string.security_intervention
        Bill.Type.TECHNICAL_INTERVENTION -> R.string.technical_intervention
        Bill.Type.MANUAL -> R.string.manual
        Bill.Type.UNRECOVERED_EQUIPMENT -> R.string.unrecovered_equipment
        Bill.Type.REJECTION -> R.string.rejection
        Bill.Type.TLS_WEEK -> R.string.tls_week
    }.let { context.getString(it) }

    // "dd MMMM" gives the day and full month name in the device locale, such as "05 March", with
    // no year. The login time zone decides which calendar day is shown.
    val billDate =
        SimpleDateFormat("dd MMMM", Locale.getDefault()).apply { timeZone = EpsApplication.LoginInfoAccessor.getTimeZone() }
            .format(bill.date)
    // String.format uses the default locale, so 12.5 shows as "12.50€" or "12,50€" depending on
    // the device's decimal separator.
    val amount = String.format("%.2f€", bill.amount)

    // Only bills with a PDF can be opened
    if (bill.pdfAvailable)
        // Both branches use the same "bill card" test tag, so tests find every card whether or not
        // it is clickable.
        Card(
            onClick = { onBillClick(bill) },
            modifier = modifier.testTag("bill card"),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {
            BillItem(
                label = type,
                date = billDate,
                amount = amount,
                showArrow = true
            )
        }
    else
        Card(
            modifier = modifier.testTag("bill card"),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {
            BillItem(
                label = type,
                date = billDate,
                amount = amount,
                showArrow = false
            )
        }
}

@Composable
fun BillItem(
    label: String,
    date: String,
    amount: String,
    showArrow: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label and date column all remaining width, which pushes the amount
        // and arrow to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = date,
                style = MaterialTheme.typography.body2
            )
        }
        Text(
            text = amount,
            style = MaterialTheme.typography.body1
        )
        if (showArrow)
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null
            )
        else
            Spacer(modifier = Modifier.size(24.dp))
    }
}
