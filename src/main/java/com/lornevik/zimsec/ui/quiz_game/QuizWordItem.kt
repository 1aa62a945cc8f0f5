/*
 * Draws one word as a padded surface with medium shape and a 2dp border in the primary colour.
 * WordTextContent renders the word itself and is given the shared showAnswer state and the view
 * model.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the whole list instead of a single word, so each item picks its entry by the index passed
 * to invoke. One instance can therefore serve every row, as long as the index is below words.size.
 */
class QuizWordItem(val words:List<String>, val showAnswer:MutableState<Boolean>, val quizViewModel: QuizViewModel) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        Surface(
            modifier = Modifier.padding(5.dp),
            shape = MaterialTheme.shapes.medium,
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
        ) {
            // words[index] throws if the index is past the end of the list.
            WordTextContent(showAnswer = showAnswer, quizViewModel = quizViewModel, word = words[index])
        }
    }

}
