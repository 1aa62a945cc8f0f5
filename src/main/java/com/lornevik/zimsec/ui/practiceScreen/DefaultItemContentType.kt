/*
 * Supplies a content-type function that ignores its item and always returns null.
 */
package com.lornevik.zimsec.ui.practiceScreen

internal val DefaultItemContentType: (Any?) -> Any? = { null }
