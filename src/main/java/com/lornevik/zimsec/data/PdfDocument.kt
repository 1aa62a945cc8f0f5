/*
 * Holds a document's local URI and answer URI, both mutable and empty by default.
 */
package com.lornevik.zimsec.data

data class PdfDocument(var localUri: String= "", var answerUri: String= "")
