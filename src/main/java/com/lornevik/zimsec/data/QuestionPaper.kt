package com.lornevik.zimsec.data

/**
 * A past paper as stored in the "pastpapers" collection. Every field has a default, so the
 * document store can build it back with no arguments.
 */
data class QuestionPaper(
    var id: String = "",
    var subject: String = "",
    var level: String = "",
    var month: String = "",
    var year: Int = 0,
    var paper: String = "",
    var timeStamp: String = "",
    var questionRemoteUrl: String = "",
    var answerRemoteUrl: String = ""
)
