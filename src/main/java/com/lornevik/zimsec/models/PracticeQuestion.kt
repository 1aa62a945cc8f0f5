/*
 * One question, its answer options and the answer; all three are required, with no defaults.
 */
package com.lornevik.zimsec.models

data class PracticeQuestion(
    val question: String,
    val answers: List<String>,
    val answer: String
)
