/*
 * Supplies the text of the forward navigation button, reading both shared counters so the label
 * changes as the question number moves.
 */
package com.lornevik.zimsec.ui.practiceScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FinishOrNextLabel(
    private val questionNumber: MutableState<Int>,
    private val totalQuestionNumber: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only an exact match shows "Finish": with 10 questions, number 10 shows Finish and 9
        // shows Next, while a number past the total would show Next.
        val label =
            if (questionNumber.value == totalQuestionNumber.value) "Finish" else "Next"
        Text(
            text = label,
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    top = 5.dp,
                    end = 10.dp,
                    bottom = 5.dp
                )
        )
    }
}
