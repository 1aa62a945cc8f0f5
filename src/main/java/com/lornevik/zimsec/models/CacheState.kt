/*
 * Pairs an optional level with an optional subject, both null by default.
 */
package com.lornevik.zimsec.models

data class CacheState(
    val level: String? = null,
    val subject: String?  = null
)
