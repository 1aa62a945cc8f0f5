package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The QuizWordItem is built from this same read, so its indices always match count.
 */
internal class QuizWordListContent(val validWords: State<List<String>>, val showAnswer:MutableState<Boolean>,val quizViewModel: QuizViewModel): (LazyListScope) -> Unit  {
    override fun invoke(listScope: LazyListScope) {
        // Read the state once so the count and the items come from the same list
        val words = validWords.value
        // An empty list yields zero items, so QuizWordItem never runs.
        listScope.items(
            count = words.size,
            itemContent = { QuizWordItem(words, showAnswer, quizViewModel)(this, it) }
        )
    }
}
