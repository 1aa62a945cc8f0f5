/*
 * Adds one lazy-list item per entry of validWords to a LazyListScope. Each item is a bordered
 * Surface holding either the word in bold headlineLarge text or an empty 100×40 placeholder box.
 * Which of the two appears depends on showAnswer and quizViewModel.answers, which are read inside
 * each item's content. The list is read once per call, so the item count and the index lookups
 * come from the same list.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ValidWordsRowContent(
    private val validWords: State<List<String>>,
    private val showAnswer: MutableState<Boolean>,
    private val quizViewModel: QuizViewModel

): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // This single read keeps validWordsList[index] in range for every index below count. A
        // later change to validWords is only seen on a new invocation.
        val validWordsList = validWords.value
        // With key = null, items are identified by position. The contentType lambda gives null for
        // every word, so all items share one content type.
        return lazyListScope.items(
            count = validWordsList.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                val word = validWordsList[index]
                Surface(
                    modifier = Modifier.padding(5.dp),
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                    shape = MaterialTheme.shapes.medium
                ) {
                    // Words stay hidden until found or until the answers are revealed
                    if(!showAnswer.value && !quizViewModel.answers.contains(word)){
                        // The placeholder has a fixed size whatever the word's length, so it does
                        // not reveal how long the hidden word is.
                        Surface(
                            modifier = Modifier
                                .width(100.dp)
                                .height(40.dp)
                                .padding(5.dp),
                            border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                            shape = MaterialTheme.shapes.medium
                        ) { }
                    } else {
                        // The word is shown in headlineLarge here, whereas WordTextContent uses
                        // bodyMedium for the same rule.
                        Text(
                            text = word, style = MaterialTheme.typography.headlineLarge,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(start = 20.dp, end = 20.dp)
                        )
                    }
                }
            }
        )
    }
}
