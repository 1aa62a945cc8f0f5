/*
 * Draws the header row of a practice list item: a progress label, then a dropdown toggle button
 * pushed to the far edge. All three values are MutableStates owned by the caller. The label
 * re-reads both counters on each recomposition, and the button passes the dropdown flag to both
 * its click action and its content.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class QuestionHeaderContent(
    private val questionNumber: MutableState<Int>,
    private val totalQuestionNumber: MutableState<Int>,
    private val isDropDown: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Question number: ${questionNumber.value}/${totalQuestionNumber.value}",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall,
            )

            // weight(1f) takes all the leftover width, which pushes the button to the end.
            Spacer(modifier = Modifier.weight(1f))

            // Keyed on the state object, so one action instance lives across recompositions; a new
            // one is made only for a different MutableState.
            IconButton(
                onClick = remember(isDropDown) { ShowDropDownAction(isDropDown) },
                content = { DropdownTrigger(isDropDown)() }
            )
        }
    }
}
