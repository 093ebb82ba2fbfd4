/*
 * The rule list comes from the view model's uiState, so a card's expansion is whatever isExpanded
 * says for its item. A card never changes that flag itself; it calls back into onItemClick. The
 * title is the first lazy item, and the rules follow in state order.
 */
package com.melvanex.quran.presentation.screens.tajweed_details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambdas2.CallbackInvoker
import app.lambdas2.TajweedDetailsUiItem
import app.lambdas2.TajweedDetailsViewModel
import com.melvanex.quran.R

// The tajweed details' content (written from TajweedDetailsFragment's call): the title, then each rule with the
// colour that marks it in the Arabic text; a tap on a rule opens its description and meaning (the view model's
// onItemClick through CallbackInvoker, as the rule's card was given it).
@Composable
fun TajweedDetailsScreen(viewModel: TajweedDetailsViewModel) {
    val state by viewModel.uiState.collectAsState()
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        item {
            BasicText(
                stringResource(R.string.tajweed_details_title),
                modifier = Modifier.padding(vertical = 16.dp),
                style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
            )
        }
        // The invoker is remembered per item, so a recomposition keeps the same callback until
        // that item changes. Its lambda casts what it receives back to TajweedDetailsUiItem, so it
        // must be called with one.
        items(state.items) { item ->
            TajweedDetailsCard(item, remember(item) { CallbackInvoker({ it: Any? -> viewModel.onItemClick(it as TajweedDetailsUiItem) }, item) })
        }
    }
}

@Composable
private fun TajweedDetailsCard(item: TajweedDetailsUiItem, onClick: () -> Any?) {
    val rule = item.tajweedDetailsItem
    // The whole card, folded or open, is one tap target.
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Color(ULong) reads its argument as Compose's packed colour value, not as a 32-bit
            // ARGB int, so rule.color has to hold that packed form. The dot is 12 dp across.
            Spacer(modifier = Modifier.size(12.dp).background(Color(rule.color.toULong()), CircleShape))
            Spacer(modifier = Modifier.width(12.dp))
            BasicText(stringResource(rule.title), style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))
        }
        // Folded cards show only the dot and the title.
        if (item.isExpanded) {
            BasicText(stringResource(rule.description), modifier = Modifier.padding(top = 8.dp), style = TextStyle(fontSize = 14.sp))
            // The meaning is resolved first and then substituted into the tajweed_details_meaning
            // format string.
            BasicText(
                stringResource(R.string.tajweed_details_meaning, stringResource(rule.meaning)),
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(fontSize = 12.sp, color = Color.Gray),
            )
        }
    }
}
