/*
 * Supplies a new QuizViewModel built on the app module's data store repository.
 */
package com.lornevik.zimsec

import com.lornevik.zimsec.ui.quiz_game.QuizViewModel

object QuizViewModelFactory : () -> QuizViewModel {
    override fun invoke(): QuizViewModel {
        return QuizViewModel(MyApp.appModule.dataStoreRepository)
    }
}
