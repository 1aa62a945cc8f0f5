/*
 * Draws a single word, either as bold bodyMedium text or as an empty bordered 100×40 box. It
 * follows the same visibility rule as ValidWordsRowContent, but without the outer Surface. Because
 * showAnswer.value is read in the composable body, changing showAnswer recomposes it.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun WordTextContent(
    showAnswer: MutableState<Boolean>,
    quizViewModel: QuizViewModel,
    word: String
) {
    // Words stay hidden until found or until the answers are revealed
    if ((!showAnswer.value && !quizViewModel.answers.contains(word))) {
        // The blank box fills the word's slot at a fixed size until the word is shown.
        Surface(
            modifier = Modifier
                .width(100.dp)
                .height(40.dp)
                .padding(5.dp),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
            shape = MaterialTheme.shapes.medium
        ) { }
    } else {
        // The text gets 20dp of padding on each side, so a short word such as "cat" still takes up
        // visible width.
        Text(
            text = word, style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp)
        )
    }
}
